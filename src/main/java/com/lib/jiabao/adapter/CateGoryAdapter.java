/*
 * Shows each item of the given list as one row of the given layout, writing only the item's name
 * into tv_category_name; the library adapter holds the list and calls convert for each row it
 * binds.
 */
package com.lib.jiabao.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.WasteCateGoryBean;
import com.lib.jiabao.R;

import java.util.List;

/** The items of one garbage sub-category, by name. */
public class CateGoryAdapter extends BaseQuickAdapter<WasteCateGoryBean.DataBean.ListBean, BaseViewHolder> {

    public CateGoryAdapter(Context context, int layoutResId, List<WasteCateGoryBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WasteCateGoryBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_category_name, item.getName());
    }
}
