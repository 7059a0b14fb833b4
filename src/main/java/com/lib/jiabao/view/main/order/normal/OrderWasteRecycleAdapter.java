/*
 * Binds normal waste orders into a BaseQuickAdapter list. Each row shows the round text followed
 * by the converted amount, with the amount coloured and enlarged, along with the time, the
 * recycler's name and phone, the waste name, the block and the serial. BaseQuickAdapter inflates
 * the layout given to the constructor and calls convert once for each row it binds. Tapping the
 * phone number opens the dialer.
 */
package com.lib.jiabao.view.main.order.normal;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlatro.httplib.model.NormalWasteOrderListBean;
import com.infrastructure.utils.TimeUtils;
import com.lib.jiabao.R;
import com.lib.jiabao.util.ConvertRateUtils;
import com.lib.jiabao.util.MyImageLoader;

import java.util.List;

/**
 * * 用于显示废品回收--普通订单--列表 listview的适配器
 *
 */

public class OrderWasteRecycleAdapter extends BaseQuickAdapter<NormalWasteOrderListBean.DataBean.ListBean, OrderWasteRecycleAdapter.ViewHolder> {

    /**
     * The same list that is passed to the base adapter, also kept here.
     */
    private List<NormalWasteOrderListBean.DataBean.ListBean> listGridItems;
    private Context context;
    /**
     * Glide options that show the launcher icon while loading and on failure.
     */
    RequestOptions imgOptions;

    public OrderWasteRecycleAdapter(Context context, List<NormalWasteOrderListBean.DataBean.ListBean> listItems) {
        super(R.layout.order_waste_recycle_listview_item, listItems);
        this.listGridItems = listItems;
        this.context = context;
        imgOptions = new RequestOptions()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher);
    }

    @Override
    protected void convert(ViewHolder helper, final NormalWasteOrderListBean.DataBean.ListBean item) {
        // The weight_price string is filled with the round text and the amount converted by
        // ConvertRateUtils.
        String weightPrice_ = String.format(context.getString(R.string.weight_price), item.getRound(), ConvertRateUtils.execute(item.getActual_amount()));
        SpannableString weightPrice_1 = new SpannableString(weightPrice_);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context,R.color.primary_color));

        //金额部分字体变色
        if (item.getRound() != null){
            // The span starts at round.length()+6 and ends at round.length()+6+amount.length(), so
            // it covers exactly as many characters as the amount text. For example, a round of
            // length 4 and an amount "30.00" give the range 10 to 15. This only runs when round is
            // non-null.
            weightPrice_1.setSpan(foregroundColorSpan, item.getRound().length()+6, item.getRound().length()+5+ ConvertRateUtils.execute(item.getActual_amount()).length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            //这个是改变大小
            weightPrice_1.setSpan(new RelativeSizeSpan(1.4f), item.getRound().length()+6,item.getRound().length()+5+ ConvertRateUtils.execute(item.getActual_amount()).length()+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        helper.tv_weight_price.setText(weightPrice_1);
        MyImageLoader.loadImage(context, item.getIcon(), helper.img_recovery_pic);
        helper.txt_waste_recycle_order_time.setText(""+ TimeUtils.stampedConvert(item.getCreated_at()));
        // Joining with an empty string turns a null value into the text "null" rather than
        // failing.
        helper.txt_uname.setText(""+item.getRecycling_name());
        helper.txt_phone.setText(""+item.getRecycling_phone());
        helper.tv_second_name.setText(item.getSecond_name());
        helper.txt_waste_recycle_address.setText(""+item.getBlock_name());
        helper.txt_waste_recycle_order_number.setText(""+item.getSerial());

        // The listener is set again on every bind, so a recycled row dials the phone number of the
        // item it now shows. FLAG_ACTIVITY_NEW_TASK is set because the start goes through a plain
        // Context.
        helper.txt_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getRecycling_phone()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public class ViewHolder extends BaseViewHolder {
        TextView txt_uname, txt_phone, tv_second_name, txt_waste_recycle_address, txt_waste_recycle_order_time, txt_waste_recycle_order_number, tv_weight_price;
        ImageView img_recovery_pic;
        /**
         * Looks up every child view once, when the holder is created, so binding does not search
         * the view tree again.
         */
        public ViewHolder(View view) {
            super(view);
            txt_uname = view.findViewById(R.id.txt_uname);
            txt_phone = view.findViewById(R.id.txt_phone);
            img_recovery_pic = view.findViewById(R.id.img_recovery_pic);
            tv_second_name = view.findViewById(R.id.tv_second_name);
            txt_waste_recycle_address = view.findViewById(R.id.txt_waste_recycle_address);
            txt_waste_recycle_order_time = view.findViewById(R.id.txt_waste_recycle_order_time);
            txt_waste_recycle_order_number = view.findViewById(R.id.txt_waste_recycle_order_number);
            tv_weight_price = view.findViewById(R.id.tv_weight_price);
        }
    }

}
