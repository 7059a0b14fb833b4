/*
 * Fills the order tabs of OrderFragment with paged lists of four kinds: normal waste, bulk waste,
 * bulky-item orders and self recycling. Each method requests one page. On success it hands the
 * view the requested page together with the data, then asks the view to refresh the matching list,
 * in that order. On failure each method shows the error message, and only the bulk and
 * self-recycling lists also call loadFail, so the other two tell the view nothing.
 */
package com.lib.jiabao.presenter.main.order;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.LargeOrderBean;
import com.lanlatro.httplib.model.LargeWasteOrderListBean;
import com.lanlatro.httplib.model.NormalWasteOrderListBean;
import com.lanlatro.httplib.model.SelfRecyclerBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.presenter.base.FragmentBasePresenter;
import com.lib.jiabao.view.main.order.OrderFragment;

public class OrderFragmentPresenter extends FragmentBasePresenter<OrderFragment>{

    /**
     * This is the only list here fetched by page alone, without a user id.
     */
    public void getWasteList(final String page){
        userRepository.getWasteList(page,new IResponseCallBack<NormalWasteOrderListBean>(){

            @Override
            public void onSuccess(NormalWasteOrderListBean data) {
                // The page string is echoed back with the data, so the view can tell which page
                // the data belongs to, for example "1" versus a later page.
                getView().updateNormalWaste(page,data);
                getView().refreshWasterList();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void getBulkList( final String page,String status){
        userRepository.getBulkList(HAccountManager.sharedInstance().getId()+"", page, status,new IResponseCallBack<LargeWasteOrderListBean>(){

            @Override
            public void onSuccess(LargeWasteOrderListBean data) {
                getView().updateLargeWaste(page,data);
                getView().refreshLargeWasteList();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
                getView().loadFail();
            }
        });
    }

    public void getLargeOrderList( final String page){
        // Here the page comes before the user id, the reverse of getBulkList and
        // getSelfRecyclingList.
        userRepository.getLargeOrderList(page,HAccountManager.sharedInstance().getId()+"",new IResponseCallBack<LargeOrderBean>(){

            @Override
            public void onSuccess(LargeOrderBean data) {
                getView().updateBigDoor(page,data);
                getView().refreshBigDoorList();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
            }
        });
    }

    public void getSelfRecyclingList(String page, String status){
        userRepository.getSelfRecyclingList(HAccountManager.sharedInstance().getId()+"",page,status,new IResponseCallBack<SelfRecyclerBean>(){

            @Override
            public void onSuccess(SelfRecyclerBean data) {
                getView().updateSelfRecycling(page,data);
                getView().refreshSelfList();
            }

            @Override
            public void onFailed(OkHttpException failuer) {
                ToastUtils.showShort(failuer.getEmsg());
                getView().loadFail();
            }
        });
    }
}
