/*
 * Village search results showing the block name and the full address, with one row marked selected
 * by mPosition.
 */
package com.lib.jiabao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.address.SearchVillageBean;
import com.lib.jiabao.R;

import java.util.List;

public class MySearchVillageAdapter extends BaseQuickAdapter<SearchVillageBean.DataBean.ListBean, BaseViewHolder> {

    /**
     * -1 means no row carries the selected icon.
     */
    private int mPosition = -1;

    public MySearchVillageAdapter(int layoutResId,List<SearchVillageBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchVillageBean.DataBean.ListBean item) {

        helper.setText(R.id.itemview_village_name,item.getBlock());
        // Parts are joined with no separator, and any null part appears as the text "null".
        helper.setText(R.id.itemview_village_address,item.getProvince() + item.getCity() + item.getDistrict() + item.getStreet() + item.getCommunity() + item.getBlock());

        // Both branches are needed so a recycled row loses a previous selected icon.
        if(mPosition == helper.getPosition())
            ((ImageView) helper.getView(R.id.itemview_select_village_iv)).setImageResource(R.mipmap.ic_selected);
        else
            ((ImageView) helper.getView(R.id.itemview_select_village_iv)).setImageResource(R.mipmap.ic_unselected);
    }

    /**
     * Only stores the value; the caller must notify the adapter to redraw.
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

}
