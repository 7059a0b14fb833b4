/*
 * Binds sub-category names into the right-hand list. Items whose selected flag is set get the main
 * color and a visible check icon.
 */
package com.lib.jiabao.view.main.mall.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.aside.AsideCategoryResponse
import com.lib.jiabao.R

class AsideCategoryRightAdapter(layout: Int) :
    BaseQuickAdapter<AsideCategoryResponse.ChildListBean, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: AsideCategoryResponse.ChildListBean) {
        helper.setText(R.id.tv_item, item.cate_name)
        if (item.selected) {
            helper.setTextColor(
                R.id.tv_item, mContext.resources.getColor(R.color.v2_main_color)
            )
            // Here setGone with true shows iv_selected, while the false below hides it, so the
            // icon always follows the item's flag.
            helper.setGone(R.id.iv_selected, true)
        } else {
            helper.setTextColor(
                R.id.tv_item, mContext.resources.getColor(R.color.v2_font_color)
            )
            helper.setGone(R.id.iv_selected, false)
        }
    }

}
