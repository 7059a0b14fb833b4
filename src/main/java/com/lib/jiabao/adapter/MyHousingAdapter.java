/*
 * Shows each common housing entry's name and address in two text views, and logs the name under
 * the adapter's TAG on every bind.
 */
package com.lib.jiabao.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.HousingBean;
import com.lib.jiabao.R;

import java.util.List;

public class MyHousingAdapter extends BaseQuickAdapter<HousingBean.DataBean.CommonListBean, BaseViewHolder> {


    public MyHousingAdapter(int layoutResId, List<HousingBean.DataBean.CommonListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HousingBean.DataBean.CommonListBean dataBean) {

        Log.e(TAG, "convert: 数据=".concat(dataBean.getName()));
        // setText returns the holder, so the second call chains onto the same row.
        baseViewHolder.setText(R.id.housing_title, dataBean.getName())   //设置文字，参数为viewid资源文件
                .setText(R.id.housing_content, dataBean.getAddress());

    }

}
