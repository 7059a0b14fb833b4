/*
 * Binds the left-hand category list, showing each category's name with a bracketed price and
 * highlighting one row as current. The current row is tracked by position in currentPos, which
 * callers set and read. setCurrentPos does not redraw, so the caller must notify the adapter
 * afterwards for the highlight to move.
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.AppointCategoryResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils

class LeftCategoryAdapter(layoutResId: Int) :
    BaseQuickAdapter<AppointCategoryResponse, BaseViewHolder>(layoutResId) {

    /**
     * Defaults to 0, so the first row is highlighted until a caller picks another.
     */
    private var currentPos: Int = 0

    fun setCurrentPos(currentPos: Int) {
        this.currentPos = currentPos
    }

    fun getCurrentPos(): Int {
        return currentPos
    }

    override fun convert(helper: BaseViewHolder, item: AppointCategoryResponse) {
        val tvCategory = helper.getView<TextView>(R.id.tv_category)
        val tvUnitPrice = helper.getView<TextView>(R.id.tv_unit_price)
        tvCategory.text = item.name
        // price_type "0" shows one price and any other value a min-max range; charge_type "0" uses
        // the per-公斤 (kilogram) suffix and any other value the per-件 (piece) suffix. Example:
        // price_type "1" with charge_type "1" gives "(min-max绿叶币/件)", with both ends passed
        // through ConvertRateUtils.execute.
        if (item.price_type == "0") {
            if (item.charge_type == "0") {
                helper.setText(
                    R.id.tv_unit_price,
                    "(" + ConvertRateUtils.execute(item.price) + "绿叶币/公斤)"
                )
            } else {
                helper.setText(
                    R.id.tv_unit_price,
                    "(" + ConvertRateUtils.execute(item.price) + "绿叶币/件)"
                )
            }
        } else {
            if (item.charge_type == "0") {
                helper.setText(
                    R.id.tv_unit_price,
                    "(" + ConvertRateUtils.execute(item.min_price) + "-" + ConvertRateUtils.execute(
                        item.max_price
                    ) + "绿叶币/公斤)"
                )
            } else {
                helper.setText(
                    R.id.tv_unit_price,
                    "(" + ConvertRateUtils.execute(item.min_price) + "-" + ConvertRateUtils.execute(
                        item.max_price
                    ) + "绿叶币/件)"
                )
            }
        }


        val clSecondCategory = helper.getView<View>(R.id.cl_second_category)
        // adapterPosition is compared with the stored index, so the highlight follows list
        // position, not the item object.
        clSecondCategory.isSelected = currentPos == helper.adapterPosition

        // Both branches set text color, size and bold, because a recycled row would otherwise keep
        // the look of the row it showed before.
        if (currentPos == helper.adapterPosition) {
            tvCategory.setTextColor(mContext.resources.getColor(R.color.v2_font_color))
            tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            val paint: TextPaint = tvCategory.getPaint()
            paint.setFakeBoldText(true);
            tvUnitPrice.setTextColor(mContext.resources.getColor(R.color.v2_font_color))

        } else {
            tvCategory.setTextColor(mContext.resources.getColor(R.color.v2_font_444649))
            tvCategory.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            val paint: TextPaint = tvCategory.getPaint()
            paint.setFakeBoldText(false);
            tvUnitPrice.setTextColor(mContext.resources.getColor(R.color.v2_font_444649))
        }
        // tv_point marks categories whose is_selected flag is set, independent of which row is
        // current.
        if (item.is_selected) {
            helper.setGone(R.id.tv_point, true)
        } else {
            helper.setGone(R.id.tv_point, false)
        }
    }
}
