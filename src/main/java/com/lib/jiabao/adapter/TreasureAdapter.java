/*
 * Category grid that shows each category's name and loads its icon through MyImageLoader using the
 * application context.
 */
package com.lib.jiabao.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.CateGoryBean;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

public class TreasureAdapter extends BaseQuickAdapter<CateGoryBean.DataBean.ListBean, BaseViewHolder> {

    public TreasureAdapter(int layoutResId, List<CateGoryBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateGoryBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_appointment, item.getName());

        ImageView imageView = helper.getView(R.id.img_appointment);
        // Uses the application context, so the load does not depend on the hosting screen's
        // context.
        MyImageLoader.loadImage(MainApplication.mContext, item.getIcon(), imageView);
    }
}
