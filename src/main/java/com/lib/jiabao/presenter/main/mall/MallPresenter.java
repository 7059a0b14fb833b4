/*
 * Asks the repository for the mall auto-login result and passes the full MallBean to the
 * fragment's initData, which this presenter calls only on a successful reply; a failed request
 * shows the error text in a short toast instead.
 */
package com.lib.jiabao.presenter.main.mall;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.company.MallBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.FragmentBasePresenter;
import com.lib.jiabao.view.main.mall.MallFragment;

public class MallPresenter extends FragmentBasePresenter<MallFragment> {
    public void creditAutoLogin() {
        userRepository.creditAutoLogin(new IResponseCallBack<MallBean>() {
            @Override
            public void onSuccess(MallBean response) {
                getView().initData(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
