/*
 * Binds one search result row: it shows the row's block text, sets the divider line one way for
 * the first row and the other way for every later row, and switches the icon, text color and check
 * mark between two looks based on the item's isSelected flag.
 */
package com.lib.jiabao.view.login.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.address.SearchAreaResponse
import com.lib.jiabao.R

class SearchAreaAdapter(layoutResId: Int): BaseQuickAdapter<SearchAreaResponse.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: SearchAreaResponse.ListBean) {
        helper.setText(R.id.tv_area, item.block)

        // adapterPosition is the holder's current position in the adapter, so only the row at
        // index 0 gets the other divider state.
        if (helper.adapterPosition == 0) {
            helper.setGone(R.id.line, true)
        } else {
            helper.setGone(R.id.line, false)
        }

        // Both branches set all three views, so a recycled holder never keeps the look of the item
        // it showed before.
        if (item.isSelected) {
            helper.getView<ImageView>(R.id.iv_area).setImageResource(R.mipmap.bind_area_yes)
            helper.setTextColor(R.id.tv_area, mContext.resources.getColor(R.color.v2_main_color))
            helper.setGone(R.id.iv_yes, true)
        } else {
            helper.getView<ImageView>(R.id.iv_area).setImageResource(R.mipmap.bind_area_no)
            helper.setTextColor(R.id.tv_area, mContext.resources.getColor(R.color.v2_font_color))
            helper.setGone(R.id.iv_yes, false)
        }
    }

}
