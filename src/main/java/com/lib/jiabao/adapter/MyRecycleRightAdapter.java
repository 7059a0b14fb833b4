package com.lib.jiabao.adapter;

import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse;
import com.lib.jiabao.R;
import com.lib.jiabao.util.ConvertRateUtils;
import com.lib.jiabao.util.DensityUtil;

import java.util.List;

/**
 * Binds waste sub-types for the right-hand price list. Each row gets an HTML-rendered name, a
 * price string and a unit text. The price is the guidance price when price_type is 0, otherwise a
 * "min-max" range, each value formatted by ConvertRateUtils.execute. Each row also gets a rounded
 * icon loaded with Glide and a checkbox mirroring the bean's isSelected flag.
 */
public class MyRecycleRightAdapter extends BaseQuickAdapter<WasteTypeAndPriceResponse.ListBean.ChildrenBean, BaseViewHolder> {

    public MyRecycleRightAdapter(int layoutResId, List<WasteTypeAndPriceResponse.ListBean.ChildrenBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WasteTypeAndPriceResponse.ListBean.ChildrenBean dataBean) {
        ImageView imageView = baseViewHolder.getView(R.id.recycle_iv);
        //填充数据
        baseViewHolder.setText(R.id.recycle_right_title, Html.fromHtml(dataBean.getName()))   //设置文字，参数为viewid资源文件
        ;
        // For price_type 1, the text is execute(min) + "-" + execute(max), for example "a-b".
        if (dataBean.getPrice_type()==0){
            baseViewHolder.setText(R.id.recycle_right_price , ConvertRateUtils.execute(dataBean.getGuidance_price()));
        }else{
            baseViewHolder.setText(R.id.recycle_right_price , ConvertRateUtils.execute(dataBean.getMin_price()) + "-" + ConvertRateUtils.execute(dataBean.getMax_price()));
        }

        // Charge type "0" is priced per kilogram (公斤); any other value is priced per piece (件).
        if (dataBean.getCharge_type().equals("0")) {
            baseViewHolder.setText(R.id.recycle_right_unit, "绿叶币/公斤");
        } else {
            baseViewHolder.setText(R.id.recycle_right_unit, "绿叶币/件");
        }

        //glide加载图片圆角设置
        Glide.with(mContext)
                .load(dataBean.getIcon())
                .placeholder(R.color.v2_main_grade_color)
                .error(R.color.v2_main_grade_color)
                .apply(new RequestOptions().transform(new RoundedCorners(DensityUtil.px2dip(mContext, 8.0F))))
                .into(imageView);

        CheckBox checkBox = baseViewHolder.getView(R.id.checkBox);
        // The check state is reapplied on every bind so a recycled row cannot keep another item's
        // tick.
        checkBox.setChecked(dataBean.isSelected());

    }

}
