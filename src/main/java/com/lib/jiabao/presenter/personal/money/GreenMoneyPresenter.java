/*
 * Runs WithdrawalActivity. It loads the user's withdrawal accounts, binds accounts through bindWx,
 * aliBind and aliAuth, checks the pay password, and fetches withdrawal info before submitting a
 * withdrawal. withDraw and getWithDrawInfo build the same geocode from the location held by
 * MainApplication, and bindWx reloads the account list after success. Most calls only toast the
 * error on failure, but withdrawAccountChange and withDraw hand failures to the view, so the view
 * handles both outcomes through one method.
 */
package com.lib.jiabao.presenter.personal.money;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.model.DefaultResponse;
import com.lanlatro.httplib.model.WithDrawInfoResponse;
import com.lanlatro.httplib.model.WithDrawTypeListBean;
import com.lanlatro.httplib.model.splash.AliBindBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.personal.money.WithdrawalActivity;

public class GreenMoneyPresenter extends BasePresenter<WithdrawalActivity> {

    public void withdrawAccountChange(String platform) {
        // In this call the callback comes before platform.
        userRepository.withdrawAccountChange(new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                getView().Inspect(data, platform);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                // A failure is turned into a BaseBean with code 1 and the failure message. Inspect
                // therefore receives the same shape on both paths and can tell them apart by the
                // code.
                BaseBean baseBean = new BaseBean();
                baseBean.setCode(1);
                baseBean.setMsg(failuer.getEmsg());
                getView().Inspect(baseBean, platform);
            }
        }, platform);
    }

    public void getWithDrawTypeList() {
        userRepository.withDrawTypeList(new IResponseCallBack<WithDrawTypeListBean>() {
            @Override
            public void onSuccess(WithDrawTypeListBean data) {
                getView().updateWithDrawTypeList(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void getPayPassWord() {
        userRepository.getPayPassWord(new IResponseCallBack<DefaultResponse>() {
            @Override
            public void onSuccess(DefaultResponse data) {
                getView().updatePayPassWord(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());

            }
        });
    }

    public void withDraw(String platform, String id, String amount, String pwd) {
        // geocode stays empty unless province and district are both non-empty. In that case it is
        // province, city and district joined by commas, so A, B and C give "A,B,C". The city is
        // joined in as it stands, without a check.
        String geocode = "";
        if (!TextUtils.isEmpty(MainApplication.sharedInstance().province) && !TextUtils.isEmpty(MainApplication.sharedInstance().district)) {
            geocode = MainApplication.sharedInstance().province + "," + MainApplication.sharedInstance().city + "," + MainApplication.sharedInstance().district;
        }

        userRepository.withDraw(platform, id, amount, pwd, geocode, new IResponseCallBack() {
            @Override
            public void onSuccess(BaseBean data) {
                // Success and failure both end in withDrawSuccess. Here it gets the server's code
                // and an empty message, and on failure it gets the failure's code and message.
                getView().withDrawSuccess(data.getCode(), "");
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                getView().withDrawSuccess(failuer.getEcode(), failuer.getEmsg());
            }
        });
    }

    public void bindWx(String wx_openid, String wx_unionid, String nickname) {
        userRepository.bindWx(wx_openid, wx_unionid, nickname, HAccountManager.sharedInstance().getPhone(), new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                ToastTools.showToast(data.getMsg());
                // Reloading after the bind delivers the updated account list to the view through
                // updateWithDrawTypeList.
                getWithDrawTypeList();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void aliBind() {
        userRepository.aliBind(new IResponseCallBack<AliBindBean>() {

            @Override
            public void onSuccess(AliBindBean data) {
                getView().updateAliBind(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void aliAuth(String gson) {
        // The gson string is handed to the repository as it is.
        userRepository.aliAuth(gson, new IResponseCallBack<AliBindBean>() {

            @Override
            public void onSuccess(AliBindBean data) {
                getView().updateAliAuth(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void getWithDrawInfo(String amount) {
        String geocode = "";
        // This uses the same geocode rule as withDraw, so the info request and the withdrawal send
        // the same location string.
        if (!TextUtils.isEmpty(MainApplication.sharedInstance().province) && !TextUtils.isEmpty(MainApplication.sharedInstance().district)) {
            geocode = MainApplication.sharedInstance().province + "," + MainApplication.sharedInstance().city + "," + MainApplication.sharedInstance().district;
        }
        userRepository.getWithDrawInfo(amount, geocode, new IResponseCallBack<WithDrawInfoResponse>() {
            @Override
            public void onSuccess(WithDrawInfoResponse data) {
                getView().getWithDrawInfo(data);
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void verifyPassword(final String pay_password) {
        userRepository.verifyPassword(pay_password, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean data) {
                // Codes 0 and 200 both count as a correct password. Any other code, for example 1,
                // shows the server's message and leaves the view untouched.
                if (data.getCode() == 0 || data.getCode() == 200) {
                    getView().updateVerifyPwdSuccess(pay_password);
                } else {
                    ToastUtils.showShort(data.getMsg());
                }
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }
}
