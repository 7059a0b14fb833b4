/*
 * Binds pickup time slots showing only each slot's start time, with cl_body's selected state and
 * the text color both following is_selected().
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lib.jiabao.R

class TextileTimePeriodAdapter(layoutResId: Int) :
    BaseQuickAdapter<LargeCategoryResponse.DayBean.TimeBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LargeCategoryResponse.DayBean.TimeBean) {
        helper.setText(R.id.tv_point, item.start_time)
        val view = helper.getView<ConstraintLayout>(R.id.cl_body)
        // No working-hours check is made here, so the enabled state is never touched and only
        // selection changes a slot's look.
        view.isSelected = item.is_selected()

        if (item.is_selected()) {
            helper.setTextColor(R.id.tv_point, mContext.resources.getColor(R.color.v2_main_color))
        } else {
            helper.setTextColor(R.id.tv_point, mContext.resources.getColor(R.color.v2_font_color))
        }
    }
}
