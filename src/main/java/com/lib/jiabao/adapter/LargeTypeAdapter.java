/*
 * Shows bulky-item types with a price, a count and minus and plus buttons. The adapter never
 * changes a count itself. It reports the wanted count and the row position to
 * OnLargeChangeListener, then redraws every row so that any count the listener stored appears.
 */
package com.lib.jiabao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.ItemModel;
import com.lib.jiabao.R;
import com.lib.jiabao.listener.OnLargeChangeListener;

import java.util.List;

/**
 * Bulky-item types with a counter each; the minus button stops at 0, and every change is reported
 * to the listener with the new count and the row's position.
 */
public class LargeTypeAdapter extends BaseQuickAdapter<ItemModel, BaseViewHolder> {
    private final OnLargeChangeListener listener;

    public LargeTypeAdapter(Context context, int layoutResId, List<ItemModel> data, OnLargeChangeListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemModel item) {
        helper.setText(R.id.tv_title, item.getName());
        // The price is prefixed with the yuan sign, so a price of 15 shows "¥15".
        helper.setText(R.id.tv_price, "\u00A5" + item.getPrice());
        helper.setText(R.id.tv_num, String.valueOf(item.getNum()));
        // The position is captured at bind time and passed with each click.
        int position = helper.getAdapterPosition();
        helper.getView(R.id.iv_reduce).setOnClickListener(v -> {
            // At a count of 0 nothing is reported, so a count below 0 is never requested. A count
            // of 1 reports 0.
            if (item.getNum() > 0) {
                listener.largeChanged(item.getNum() - 1, position);
                // A full redraw rebinds every row, so this row's text and its captured position
                // are refreshed as well.
                notifyDataSetChanged();
            }
        });
        helper.getView(R.id.iv_plus).setOnClickListener(v -> {
            listener.largeChanged(item.getNum() + 1, position);
            notifyDataSetChanged();
        });
    }
}
