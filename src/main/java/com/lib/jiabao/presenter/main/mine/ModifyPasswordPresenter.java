/*
 * Changes the account password using the phone number and the old and new passwords. On success it
 * shows a fixed confirmation toast and closes the activity, while a failure shows the server's
 * error message and leaves the screen open.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.BaseBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.util.ToastTools;
import com.lib.jiabao.view.main.mine.ModifyPasswordActivity;

public class ModifyPasswordPresenter extends BasePresenter<ModifyPasswordActivity> {
    /**
     * Both passwords are forwarded as given; no matching or length check happens here.
     */
    public void modifyPassword(String phone, String old_passwd, String passwd) {
        userRepository.modifyPassword(phone, old_passwd, passwd, new IResponseCallBack<BaseBean>() {
            @Override
            public void onSuccess(BaseBean response) {
                ToastTools.showToast("密码修改成功");
                getView().finish();
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
