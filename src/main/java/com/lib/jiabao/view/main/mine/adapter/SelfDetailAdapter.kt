/*
 * Binds each line item of an order detail to a list row. Glide loads the item icon, showing a gray
 * placeholder while loading and the same gray if loading fails. Prices and totals pass through
 * ConvertRateUtils.execute before display. The row shows either weight or piece count, and an
 * optional note. The controller flag, set from outside, replaces the adapter's real row count with
 * a fixed count.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.text.TextUtils
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.order.SelfDetailResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils

class SelfDetailAdapter(layout: Int) : BaseQuickAdapter<SelfDetailResponse.ListBean, BaseViewHolder>(layout) {

    /**
     * When true, getItemCount reports a fixed count instead of the data size.
     */
    private var controller = false

    override fun convert(helper: BaseViewHolder, item: SelfDetailResponse.ListBean) {
        Glide.with(mContext).load(item.icon).
                placeholder(R.color.gray_white).
                error(R.color.gray_white).
                into(helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_title, item.secondName)
        // A charge_type of "0" means billing by weight, so the row shows weight in 公斤. Any other
        // value, including null, shows the piece count. The price and total lines are the same in
        // both branches.
        if (item.charge_type == "0") {
            helper.setText(R.id.tv_unit_price, "单价：${ConvertRateUtils.execute(item.price)}绿叶币")
            helper.setText(R.id.tv_num_and_weight, "重量：${item.weight}公斤")
            helper.setText(R.id.tv_total_price, "${ConvertRateUtils.execute(item.amount)}绿叶币")
        } else {
            helper.setText(R.id.tv_unit_price, "单价：${ConvertRateUtils.execute(item.price)}绿叶币")
            helper.setText(R.id.tv_num_and_weight, "数量：${item.num}件")
            helper.setText(R.id.tv_total_price, "${ConvertRateUtils.execute(item.amount)}绿叶币")
        }

        // TextUtils.isEmpty is true for both null and "". In either case, setGone with false hides
        // the note view so an empty row does not take up space.
        if (TextUtils.isEmpty(item.content)) {
            helper.setGone(R.id.tv_free_order, false)
        } else {
            helper.setGone(R.id.tv_free_order, true)
            helper.setText(R.id.tv_free_order, item.content)
        }
    }

    fun setController(controller: Boolean) {
        this.controller = controller
    }

    override fun getItemCount(): Int {
        // While the flag is set, the count is 3 no matter how many items the data list holds.
        if (controller) {
            return 3
        }
        return super.getItemCount()
    }
}
