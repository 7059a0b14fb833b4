/*
 * Binds one completed office-recycling order row. It fills the time, block, supplier, address and
 * collector contact, and shows the converted earnings in 绿叶币 with the number highlighted. The
 * weight or piece unit, an optional service-fee line, and a rate or view-rating button are also
 * set per row. Tapping that button opens `OrderRatingBarActivity` directly with the order's
 * identifiers.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.order.RecycleResponse
import com.infrastructure.utils.TimeUtils
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.util.setTextForeColorAndFont
import com.lib.jiabao.view.main.order.OrderRatingBarActivity
import com.noober.background.drawable.DrawableCreator

/**
 * 办公回收订单列表
 */
class RecyclerOrderAdapter(layoutResId: Int) : BaseQuickAdapter<RecycleResponse.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: RecycleResponse.ListBean) {
        helper.setText(R.id.tv_time, TimeUtils.stampedConvert(item.created_at))
        helper.setText(R.id.tv_type, item.block_name)
        // The status label and its grey colour are fixed for every row in this list.
        helper.setText(R.id.tv_status, "交易成功")
        helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_font_7C7E80))
        helper.setText(R.id.tv_detail_supplier, item.second_name)
        helper.setText(R.id.tv_detail_block, item.address)
        helper.setText(R.id.tv_recycle_user, item.recycling_name + "  " + item.recycling_phone)
        helper.setText(R.id.tv_time, TimeUtils.stampedConvert(item.created_at))
        // The highlight covers exactly the converted string. "收益:" is three characters, so for num
        // "120" the span is 3..6.
        val num = ConvertRateUtils.execute(item.actual_amount)
        val str = "收益:" + num + "绿叶币"
        val start = 3
        val end = 3 + num.length
        helper.setText(R.id.tv_money, setTextForeColorAndFont(str, start, end, mContext.resources.getColor(R.color.v2_font_color), 17))
        Glide.with(mContext)
                .load(item.icon)
                .placeholder(R.color.gray_white)
                .error(R.color.gray_white)
                .into(helper.getView<ImageView>(R.id.iv_category))
        // charge_type "0" gives a weight in 公斤; any other value is treated as a piece count in 件.
        if (item.charge_type == "0") {
            helper.setText(R.id.tv_round, item.round + "公斤")
        } else {
            helper.setText(R.id.tv_round, item.round + "件")
        }
        if (item.is_service_fee == "1") {
            helper.setGone(R.id.tv_service, true)

            // "服务费:" is four characters, so the fee span starts at 4 and ends at 4 plus the
            // converted fee length.
            val str = "服务费:" + ConvertRateUtils.execute(item.service_fee) + "绿叶币"
            val start = 4
            val end = 4 + ConvertRateUtils.execute(item.service_fee).length
            helper.setText(R.id.tv_service, setTextForeColorAndFont(str, start, end, mContext.resources.getColor(R.color.v2_font_color), 17))
        }else{
            helper.setGone(R.id.tv_service, false)
        }

        // is_comment "0" means no rating yet: the button uses the main colour for text and border.
        // Otherwise it shows "查看评价" with a line-coloured border.
        if (item.is_comment == "0") {
            helper.setText(R.id.tv_assess, "待评价")
            helper.setTextColor(R.id.tv_assess, mContext.resources.getColor(R.color.v2_main_color))
            val drawable = DrawableCreator.Builder()
                    .setStrokeColor(mContext.resources.getColor(R.color.v2_main_color))
                    .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat()).build()
            helper.getView<TextView>(R.id.tv_assess).background = drawable
        } else {
            helper.setText(R.id.tv_assess, "查看评价")
            helper.setTextColor(R.id.tv_assess, mContext.resources.getColor(R.color.v2_font_color))
            val drawable = DrawableCreator.Builder()
                    .setStrokeColor(mContext.resources.getColor(R.color.v2_line_color))
                    .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat()).build()
            helper.getView<TextView>(R.id.tv_assess).background = drawable
        }

        // This listener is set on the view itself rather than through `addOnClickListener`, so the
        // tap never reaches the adapter's child-click listener. `type` "1" is passed along with
        // is_comment, so the next screen gets both values.
        helper.getView<View>(R.id.tv_assess).setOnClickListener {
            val intent: Intent
            intent = Intent(mContext, OrderRatingBarActivity::class.java)
            intent.putExtra("is_comment", item.is_comment)
            intent.putExtra("serial", item.serial)
            intent.putExtra("recycling_id", item.recycling_id)
            intent.putExtra("type", "1")
            mContext.startActivity(intent)
        }
    }
}
