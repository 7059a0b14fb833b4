/*
 * Binds category names into the left-hand list and styles one row as selected. The row whose
 * layout position equals currentPos gets bold 18sp text on white, and every other row gets normal
 * 16sp grey text on the bg color.
 */
package com.lib.jiabao.view.main.mall.adapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.aside.AsideCategoryResponse
import com.lib.jiabao.R

class AsideCategoryLeftAdapter(layout: Int) :
    BaseQuickAdapter<AsideCategoryResponse, BaseViewHolder>(layout) {

    /**
     * Position of the highlighted row. It starts at 0, so the first row begins selected, and
     * setting it does not redraw any rows, so the caller has to refresh the list afterwards.
     */
    var currentPos = 0
    override fun convert(baseViewHolder: BaseViewHolder, item: AsideCategoryResponse) {
        baseViewHolder.getView<TextView>(R.id.recycle_left_tv).apply {
            val layoutConstraint = baseViewHolder.getView<ConstraintLayout>(R.id.rl_item)
            // Both branches set the same properties because view holders are recycled, so a reused
            // row must not keep the previous row's styling.
            if (currentPos == baseViewHolder.layoutPosition) {
                isEnabled = true
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                textSize = 18f
                setTextColor(mContext.resources.getColor(R.color.v2_font_color))
                layoutConstraint.setBackgroundColor(ContextCompat.getColor(mContext,R.color.white))
            } else {
                isEnabled = false
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                textSize = 16f
                setTextColor(mContext.resources.getColor(R.color.v2_font_7C7E80))
                layoutConstraint.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg))
            }
        }

        baseViewHolder.setText(R.id.recycle_left_tv, item.cate_name)
    }

}
