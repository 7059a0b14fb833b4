/*
 * Lists the chosen bulky items, showing each item's name and its count.
 */
package com.lib.jiabao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.ItemModel;
import com.lib.jiabao.R;

import java.util.List;

/** The bulky items already chosen, each with its count. */
public class ActualPicAdapter extends BaseQuickAdapter<ItemModel, BaseViewHolder> {

    public ActualPicAdapter(Context context, int layoutResId, List<ItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemModel item) {
        helper.setText(R.id.tv_title, item.getName());
        // The count is prefixed with "x", so a num of 3 shows "x3".
        helper.setText(R.id.tv_num, "x" + item.getNum());
    }
}
