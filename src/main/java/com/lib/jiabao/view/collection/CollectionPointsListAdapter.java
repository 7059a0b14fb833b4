/*
 * Fills each row of adapter_collection_points_item from one ListBean: the address detail, the
 * distance with "km" appended (so 1.5 shows as "1.5km"), and the block as the point's name. Row
 * clicks are handled by the activity, not here.
 */
package com.lib.jiabao.view.collection;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.company.NearbyCollectionPointsBean;
import com.lib.jiabao.R;

public class CollectionPointsListAdapter extends BaseQuickAdapter<NearbyCollectionPointsBean.DataBean.ListBean, BaseViewHolder> {
    public CollectionPointsListAdapter() {
        super(R.layout.adapter_collection_points_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NearbyCollectionPointsBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_collection_points_address, item.getAddress_detail());
        helper.setText(R.id.tv_collection_points_distance, item.getDistance() + "km");
        helper.setText(R.id.tv_collection_points_name, item.getBlock());

    }
}
