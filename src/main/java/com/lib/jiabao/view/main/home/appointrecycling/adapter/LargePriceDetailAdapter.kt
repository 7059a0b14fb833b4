/*
 * Binds large-item price rows: the name as "name" + "x" + number and a total of "¥" plus number
 * times guidance_price parsed as a Float, e.g. 2 and "12.5" give "¥25.0".
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lib.jiabao.R

/**
 * 价格详情
 */
class LargePriceDetailAdapter(layout: Int) : BaseQuickAdapter<LargeCategoryResponse.ItemListBean, BaseViewHolder>(layout){
    override fun convert(helper: BaseViewHolder, item: LargeCategoryResponse.ItemListBean) {
        helper.setText(R.id.tv_goods_num,item.name + "x" + item.number)
        helper.setText(R.id.tv_goods_price,"¥" + item.number * item.guidance_price.toFloat())
    }
}
