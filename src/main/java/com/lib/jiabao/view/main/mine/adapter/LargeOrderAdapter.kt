/*
 * Binds one order row: the category icon is loaded with Glide, the fixed text fields are filled,
 * and then the `status` string picks which of the confirm button, money line, over-time tag and
 * cancel reason are shown. It also picks which amount goes in the money line. `setGone(id,
 * visible)` shows a view when passed true and removes it (GONE) when passed false. The confirm
 * button and `tv_order_top_call` are registered as child clicks, so the hosting screen handles
 * them through the adapter's child-click listener.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.order.LargeOrderResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.setTextForeColorAndFont

/**
 * 废品订单
 */
class LargeOrderAdapter(layoutResId: Int) : BaseQuickAdapter<LargeOrderResponse.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LargeOrderResponse.ListBean) {
        // The same gray colour is used while loading and on failure, so a row with a missing or
        // broken icon still shows a neutral square.
        Glide.with(mContext)
                .load(item.icon)
                .placeholder(R.color.gray_white)
                .error(R.color.gray_white)
                .into(helper.getView<ImageView>(R.id.iv_category))
        helper.setText(R.id.tv_time, item.time_label)
        helper.setText(R.id.tv_type, item.item_label)
        // The count is wrapped in full-width brackets, e.g. item_count "3" gives "（3件）".
        helper.setText(R.id.tv_num, "（" + item.item_count + "件）")
        helper.setText(R.id.tv_cancle_reason, "取消原因:" + item.cancle_reason)
        helper.setText(R.id.tv_status, item.status_label)
        // Status "1": the money line is shown with the estimated total, the confirm button and
        // cancel reason are hidden, and the over-time tag appears only when is_overtime is "1".
        if (item.status == "1") {
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_main_color))
            helper.setGone(R.id.btn_confirm, false)
            helper.setGone(R.id.tv_money, true)
            helper.setGone(R.id.tv_cancle_reason, false)
            if (item.is_overtime == "1") {
                helper.setGone(R.id.tv_over_time, true)
            } else {
                helper.setGone(R.id.tv_over_time, false)
            }
            // "预估费用:" is five characters, so the amount begins at index 5. For total_amount
            // "12.50" the span runs 5..10 and covers just the number, which gets the font colour
            // and size 17.
            val str = "预估费用:" + item.total_amount + "元"
            val start = 5
            val end = 5 + item.total_amount.length
            helper.setText(R.id.tv_money, setTextForeColorAndFont(str, start, end, mContext.resources.getColor(R.color.v2_font_color), 17))
        } else if (item.status == "2") {
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_main_color))
            helper.setGone(R.id.btn_confirm, true)
            helper.setGone(R.id.tv_money, true)
            helper.setGone(R.id.tv_cancle_reason, false)
            if (item.is_overtime == "1") {
                helper.setGone(R.id.tv_over_time, true)
            } else {
                helper.setGone(R.id.tv_over_time, false)
            }
            val str = "预估费用:" + item.total_amount + "元"
            val start = 5
            val end = 5 + item.total_amount.length
            helper.setText(R.id.tv_money, setTextForeColorAndFont(str, start, end, mContext.resources.getColor(R.color.v2_font_color), 17))
        } else if (item.status == "4") {
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_main_color))
            helper.setGone(R.id.tv_money, true)
            helper.setGone(R.id.tv_over_time, false)
            helper.setGone(R.id.tv_cancle_reason, false)
            if (item.charge_type == "1") {
                helper.setGone(R.id.btn_confirm, true)
                val str = "待支付:" + item.actual_amount + "元"
                // "待支付:" is four characters, so the highlighted span starts at 4. For
                // actual_amount "30" it covers 4..6.
                val start = 4
                val end = 4 + item.actual_amount.length
                helper.setText(R.id.tv_money, setTextForeColorAndFont(str, start, end, mContext.resources.getColor(R.color.v2_font_color), 17))
            } else {
                helper.setGone(R.id.btn_confirm, false)
                val str = "预估费用:" + item.total_amount + "元"
                val start = 5
                val end = 5 + item.total_amount.length
                helper.setText(R.id.tv_money, setTextForeColorAndFont(str, start, end, mContext.resources.getColor(R.color.v2_font_color), 17))
            }
        } else if (item.status == "13") {
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_main_color))
            helper.setGone(R.id.btn_confirm, true)
            helper.setGone(R.id.tv_money, true)
            helper.setGone(R.id.tv_over_time, false)
            helper.setGone(R.id.tv_cancle_reason, false)
            val str = "待支付:" + item.diff_amount + "元"
            val start = 4
            val end = 4 + item.diff_amount.length
            helper.setText(R.id.tv_money, setTextForeColorAndFont(str, start, end, mContext.resources.getColor(R.color.v2_font_color), 17))
        } else if (item.status == "6") {
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_font_7C7E80))
            helper.setGone(R.id.btn_confirm, true)
            helper.setGone(R.id.tv_money, true)
            helper.setGone(R.id.tv_cancle_reason, false)
            helper.setGone(R.id.tv_over_time, false)
            val str = "实付金额:" + item.actual_amount + "元"
            val start = 5
            val end = 5 + item.actual_amount.length
            helper.setText(R.id.tv_money, setTextForeColorAndFont(str, start, end, mContext.resources.getColor(R.color.v2_font_color), 17))
        } else if (item.status == "5") {
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_font_7C7E80))
            helper.setGone(R.id.btn_confirm, false)
            helper.setGone(R.id.tv_money, false)
            helper.setGone(R.id.tv_cancle_reason, true)
            helper.setGone(R.id.tv_over_time, false)
        }
        helper.addOnClickListener(R.id.btn_confirm)
        helper.addOnClickListener(R.id.tv_order_top_call)
    }
}
