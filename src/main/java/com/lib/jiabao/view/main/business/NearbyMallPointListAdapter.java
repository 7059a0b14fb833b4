/*
 * List adapter for nearby points. For each entry it writes the name, the distance and the detailed
 * address into an adapter_nearbymall_points_item row.
 */
package com.lib.jiabao.view.main.business;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.company.NearbyCollectionPointsBean;
import com.lib.jiabao.R;

/**
 * 附近门店列表
 */
public class NearbyMallPointListAdapter extends BaseQuickAdapter<NearbyCollectionPointsBean.DataBean.ListBean, BaseViewHolder> {

    public NearbyMallPointListAdapter() {
        super(R.layout.adapter_nearbymall_points_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyCollectionPointsBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_nearby_mall_name, item.getName());
        // The distance is joined as given, with no rounding. For example, 1.2 shows as " 约1.2km".
        helper.setText(R.id.tv_nearby_mall_distance, " 约" + item.getDistance()+"km");
        helper.setText(R.id.tv_nearby_mall_address, item.getAddress_detail());

    }
}
