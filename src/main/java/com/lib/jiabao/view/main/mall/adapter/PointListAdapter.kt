/*
 * Lists Baidu Map search results, showing only each PoiInfo's name in tv_point_name.
 */
package com.lib.jiabao.view.main.mall.adapter

import com.baidu.mapapi.search.core.PoiInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao.R

class PointListAdapter(layout: Int) :
    BaseQuickAdapter<PoiInfo, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: PoiInfo) {
        helper.setText(R.id.tv_point_name,item.name)
    }
}
