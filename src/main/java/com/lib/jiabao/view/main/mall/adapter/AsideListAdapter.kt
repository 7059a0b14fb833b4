/*
 * Binds listing cards by loading each ListBean's image and poster avatar with Glide, then filling
 * in location, title, price and nickname.
 */
package com.lib.jiabao.view.main.mall.adapter

import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.aside.AsideListResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils

class AsideListAdapter(layout: Int) :
    BaseQuickAdapter<Any, BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are typed Any, and anything that is not a ListBean leaves the row untouched.
        if (item is AsideListResponse.ListBean) {
            // While loading or on failure, a plain gray color fills the picture, and the avatar
            // below falls back to the default head image.
            Glide.with(mContext)
                .load(item.img)
                .placeholder(R.color.gray_white)
                .error(R.color.gray_white)
                .into(helper.getView(R.id.iv_pic))
            Glide.with(mContext)
                .load(item.avatar)
                .placeholder(R.mipmap.v2_default_head2)
                .error(R.mipmap.v2_default_head2)
                .into(helper.getView(R.id.iv_header))
            // Distance and unit are joined with no space, so distance 1.2 with unit km in zone A
            // gives "1.2km | A".
            helper.setText(R.id.tv_location_info,"${item.distance}${item.distance_unit} | ${item.zone_name}")
            helper.setText(R.id.tv_content,item.goods_name)
            helper.getView<TextView>(R.id.tv_green_bin).run {
                // The raw sale_price goes through ConvertRateUtils.execute before it is displayed.
                text = ConvertRateUtils.execute(item.sale_price)
            }
            helper.setText(R.id.tv_name,item.nickname)
        }
    }
}
