/*
 * Fetches recycling points near a coordinate and hands the result to the collection-point screen,
 * toasting the error message on failure.
 */
package com.lib.jiabao.presenter.collection;

import com.blankj.utilcode.util.ToastUtils;
import com.lanlatro.httplib.model.company.NearbyCollectionPointsBean;
import com.lanlatro.httplib.net.IResponseCallBack;
import com.lanlatro.httplib.net.OkHttpException;
import com.lib.jiabao.presenter.base.BasePresenter;
import com.lib.jiabao.view.collection.CollectionPointActivity;

public class CollectionPointPresenter extends BasePresenter<CollectionPointActivity>{

    /**
     * Longitude and latitude go to the repository as strings, unchanged; the full response goes to
     * updateLocation, and on failure the view gets no callback.
     */
    public void getRecyclingPoint(String longitude,String latitude){
        userRepository.getRecyclingPoint(longitude, latitude, new IResponseCallBack<NearbyCollectionPointsBean>() {
            @Override
            public void onSuccess(NearbyCollectionPointsBean response) {
                getView().updateLocation(response);
            }

            @Override
            public void onFailed(OkHttpException e) {
                ToastUtils.showShort(e.getEmsg());
            }
        });
    }

}
