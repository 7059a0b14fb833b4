/*
 * Binds order summary rows: area, total paid, category, creation time, a status label and the
 * billed quantity. The total is built into a styled string, so only the converted amount takes the
 * highlight colour and size 17. The status codes "2"/"8", "6" and "5" each choose their own label
 * text and colour. The "updated" marker is reset on every bind and shown only for completed
 * orders.
 */
package com.lib.jiabao.view.main.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.order.SelfOrderResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.setTextForeColorAndFont

class SelfOrderAdapter(layout: Int) : BaseQuickAdapter<SelfOrderResponse.ListBean, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: SelfOrderResponse.ListBean) {
        helper.setText(R.id.tv_area, item.block)

        // Worked example: if totalPrice is "12.5", the text is "合计:12.5绿叶币" and the span runs from
        // 3 to 7. The 3-character prefix "合计:" is skipped, which covers exactly the four amount
        // characters.
        val totalPrice = ConvertRateUtils.execute(item.actualAmount)
        // highlight the amount after the "合计:" prefix
        helper.setText(R.id.tv_total_price, setTextForeColorAndFont("合计:$totalPrice" + "绿叶币", 3, totalPrice.length + 3, mContext.resources.getColor(R.color.v2_font_color), 17))

        helper.setText(R.id.tv_type, item.categoryName)
        // Rows are recycled, so the marker is hidden first. Without this, a row reused from a
        // modified order would keep showing it.
        helper.setGone(R.id.tv_updated, false)
        helper.setText(R.id.tv_time, item.createdAt)

        if (item.status.equals("2") || item.status.equals("8")) {
            //待支付
            helper.setText(R.id.tv_state, "待支付")
            helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.v2_main_color))
        } else if (item.status.equals("6")) {
            //已完成
            helper.setText(R.id.tv_state, "已完成")
            helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.v2_font_color))
            // Only a completed order with modifyStatus "1" shows the "updated" marker.
            if (item.modifyStatus == "1") {
                helper.setGone(R.id.tv_updated, true)
            } else {
                helper.setGone(R.id.tv_updated, false)
            }
        } else if (item.status.equals("5")) {
            //已取消
            helper.setText(R.id.tv_state, "已取消")
            helper.setTextColor(R.id.tv_state, mContext.resources.getColor(R.color.v2_font_7C7E80))
        }

        // Weight orders ("0") show actualWeight. Every other charge type shows the piece count.
        if (item.charge_type == "0") {
            helper.setText(R.id.tv_amount, "(${item.actualWeight}公斤)")
        } else {
            helper.setText(R.id.tv_amount, "(${item.num}件)")
        }
    }
}
