/*
 * Searches housing estates by name and region with paging and hands the whole result to the
 * activity's setAdapter; a failed request shows the error message in a short toast.
 */
package com.lib.jiabao.presenter.main.mine;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.address.SearchVillageBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.main.mine.ChoiceVillageActivity;

public class ChoiceVillagePresenter extends BasePresenter<ChoiceVillageActivity> {
    /**
     * The order here is page_num before page, and the repository call receives them in that same
     * order.
     */
    public void searchBlock(String name, String province, String city, String area, String page_num, String page) {
        userRepository.searchBlock(name, province, city, area, page_num, page, new IResponseCallBack<SearchVillageBean>() {
            @Override
            public void onSuccess(SearchVillageBean response) {
                getView().setAdapter(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }
}
