/*
 * Binds the day picker: each row shows the day number and its label, and the selected day gets
 * cl_body marked selected and the main color on both texts.
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lib.jiabao.R

class TimeAdapter(layoutResId: Int) :
    BaseQuickAdapter<LargeCategoryResponse.DayBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LargeCategoryResponse.DayBean) {
        helper.setText(R.id.tv_number, item.day)
        helper.setText(R.id.tv_day, item.label)
        val view = helper.getView<View>(R.id.cl_body)

        // Selection and colors are set in both branches, because rows are recycled and would
        // otherwise keep a previous day's highlight.
        if (item.is_selected()) {
            view.isSelected = true
            helper.setTextColor(R.id.tv_number, mContext.resources.getColor(R.color.v2_main_color))
            helper.setTextColor(R.id.tv_day, mContext.resources.getColor(R.color.v2_main_color))
        } else {
            view.isSelected = false
            helper.setTextColor(R.id.tv_number, mContext.resources.getColor(R.color.v2_font_color))
            helper.setTextColor(R.id.tv_day, mContext.resources.getColor(R.color.v2_font_color))
        }
    }
}
