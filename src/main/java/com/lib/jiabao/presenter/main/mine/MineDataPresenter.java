/*
 * Edits the signed-in user's profile. Nickname, gender and age each take one request and then
 * refresh the activity. Changing the avatar is a chain of three requests: getOssToken, then
 * uploadImage with the returned upload policy, then modifyAvatar with the uploaded file's URL,
 * each started only from the previous step's success. exitLogin reports a successful logout to the
 * activity, and any failure stops its chain and shows the error message in a short toast.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.AvatarBean;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.OssTokenBean;
import com.lanlatro.httplib.model.UserAvatarBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.mine.MineDataActivity;

import java.io.File;

public class MineDataPresenter extends BasePresenter<MineDataActivity> {

    public void modifyNickName(final String nickname) {
        userRepository.modifyNickName(nickname, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                // The nickname captured from the caller is shown rather than a value read back
                // from the response, which is why the parameter is final.
                getView().updateNickName(nickname);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void modifyGender(String gender) {
        userRepository.modifyGender(gender, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                getView().updateGender();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void modifyAge(String age) {
        userRepository.modifyAge(age, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                getView().updateAge();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    /**
     * Entry point of the avatar chain; type is passed both to the token request and on to the
     * upload.
     */
    public void getOssToken(final File file, final String type) {
        userRepository.getOssToken(type, new IResponseCallBack<OssTokenBean>() {
            @Override
            public void onSuccess(OssTokenBean response) {
                OssTokenBean.DataBean data = response.getData();
                // An id of 0 is sent as an empty string, and any other id becomes its decimal
                // text, e.g. 42 gives "42".
                String user_id = HAccountManager.sharedInstance().getId() == 0 ? "" : HAccountManager.sharedInstance().getId() + "";
                // The object key is the token's directory plus the file name, e.g. dir "img/" and
                // file "a.jpg" give "img/a.jpg"; the host from the token is passed as the upload's
                // base URL.
                uploadImage(file, file.getName(), data.getPolicy(), data.getOss_access_key_id(), data.getSignature(),
                        data.getDir() + file.getName(), data.getCallback(), type,
                        data.getHost(), user_id);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void uploadImage(File file, String name, String policy, String OSSAccessKeyId, String signature,
                            String key, String callback, String type, String base_url, String user_id) {
        userRepository.uploadImage(file, name, policy, OSSAccessKeyId, signature, key, callback, type, base_url, user_id, new IResponseCallBack<UserAvatarBean>() {
            @Override
            public void onSuccess(UserAvatarBean response) {
                // The URL from the upload reply is what gets saved as the new avatar.
                modifyAvatar(response.getData().getUrl());
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void modifyAvatar(String file) {
        userRepository.modifyAvatar(file, new IResponseCallBack<AvatarBean>() {
            @Override
            public void onSuccess(AvatarBean response) {
                // The account manager is updated before the view is told, so it already holds the
                // new avatar when the activity's setAvatar runs.
                HAccountManager.sharedInstance().setAvatar(response.getData().getAvatar());
                getView().setAvatar();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

    public void exitLogin() {
        userRepository.exitLogin(new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                getView().exitSuccess();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
