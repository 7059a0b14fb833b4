/*
 * Single-choice list of housing estates, using a fixed item layout showing block name and address.
 * index holds the chosen layout position, and -1 means none is chosen.
 */
package com.lib.jiabao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.MyHousingEstateBean;
import com.lib.jiabao.R;

//小区列表
public class MyHousingEstateListAdapter extends BaseQuickAdapter<MyHousingEstateBean.DataBean.ListBean, BaseViewHolder> {

    private int index = -1;

    public MyHousingEstateListAdapter() {
        super(R.layout.adapter_myhousing_estate_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyHousingEstateBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_block_name, item.getBlock_name());
        helper.setText(R.id.tv_block_address, item.getBlock_address());

        ImageView imgSelect = helper.getView(R.id.img_driver_select);

        // Both branches are needed so a recycled row drops the selected state of its previous
        // item.
        if (helper.getLayoutPosition() == index) {
            imgSelect.setSelected(true);
        } else {
            imgSelect.setSelected(false);
        }
    }

    /**
     * Only stores the position; the caller must notify the adapter for rows to redraw.
     */
    public void setSelectPosition(int aIndex) {
        this.index = aIndex;
    }
}
