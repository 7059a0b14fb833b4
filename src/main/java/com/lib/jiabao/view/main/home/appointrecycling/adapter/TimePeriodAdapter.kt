/*
 * Binds time periods as start-end ranges, for example start "09:00" and end "10:00" shown as
 * "09:00-10:00", and greys out and disables periods outside working hours.
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lib.jiabao.R

class TimePeriodAdapter(layoutResId: Int) :
    BaseQuickAdapter<LargeCategoryResponse.DayBean.TimeBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: LargeCategoryResponse.DayBean.TimeBean) {
        helper.setText(R.id.tv_point, item.start_time + "-" + item.end_time)
        val view = helper.getView<ConstraintLayout>(R.id.cl_body)
        // Selected state is set before the working check, so a non-working period still reflects
        // is_selected() while disabled and grey.
        view.isSelected = item.is_selected()

        // only periods in working hours can be picked
        if (item.is_working() == "1"){
            // is_working() is compared with the string "1"; any other value, including an empty
            // string, takes the disabled branch.
            view.isEnabled = true

            if (item.is_selected()) {
                helper.setTextColor(R.id.tv_point, mContext.resources.getColor(R.color.v2_main_color))
            } else {
                helper.setTextColor(R.id.tv_point, mContext.resources.getColor(R.color.v2_font_color))
            }
        }else{
            helper.setTextColor(R.id.tv_point, mContext.resources.getColor(R.color.v2_font_C7C9CC))
            // Enabled is set in both branches, because a recycled row would otherwise keep its
            // previous value.
            view.isEnabled = false
        }
    }
}
