/*
 * Binds second-level category labels, giving items flagged is_selected the main color and a check
 * icon.
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.AppointCategoryResponse
import com.lib.jiabao.R

class RightCategoryAdapter(layoutResId: Int) :
    BaseQuickAdapter<AppointCategoryResponse.ItemBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: AppointCategoryResponse.ItemBean) {
        helper.setText(R.id.tv_title,item.label)
        // Both branches set color and icon so a recycled row never keeps the previous item's
        // state; this adapter only reads is_selected.
        if (item.is_selected){
            helper.setTextColor(R.id.tv_title,mContext.resources.getColor(R.color.v2_main_color))
            helper.setGone(R.id.iv_yes,true)
        }else{
            helper.setTextColor(R.id.tv_title,mContext.resources.getColor(R.color.v2_font_444649))
            helper.setGone(R.id.iv_yes,false)

        }
    }
}
