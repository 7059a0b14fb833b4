/*
 * Shows a category's name and its guidance price, converted by ConvertRateUtils, in rows of
 * whatever layout id the caller supplies.
 */
package com.lib.jiabao.modules.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.HomeCategoryListResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils

class HomeCategoryPriceAdapter(layoutId: Int) : BaseQuickAdapter<HomeCategoryListResponse.CategoryListBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: HomeCategoryListResponse.CategoryListBean?) {
            // A null item passes a null name to setText and a null price to the converter.
            helper.setText(R.id.tvName, item?.name)
            helper.setText(R.id.tvPrice, ConvertRateUtils.execute(item?.guidance_price))
    }

}
