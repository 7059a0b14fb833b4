/*
 * Binds each Goods item into an adapter_goods_item row. The row gets a rounded-corner product
 * image loaded with Glide, the title, and the point value passed through ConvertRateUtils as the
 * price text.
 */
package com.lib.jiabao.modules.home

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.Goods
import com.lib.jiabao.R
import com.lib.jiabao.util.ConvertRateUtils
import com.noober.background.view.BLImageView

/**
 * @Description: 商品列表
 */
class GoodsAdapter(data: MutableList<Goods>)
    : BaseQuickAdapter<Goods, BaseViewHolder>(R.layout.adapter_goods_item, data) {

    override fun convert(helper: BaseViewHolder?, item: Goods?) {
        // Either argument may arrive null from the base adapter; in that case the row is left as
        // it was.
        if (helper != null && item != null) {
            val options = RequestOptions
                    .bitmapTransform(RoundedCorners(20))
            // The empty-goods image shows while the image loads and again if the load fails.
            Glide.with(mContext).load(item.defaultImageUrl)
                    .placeholder(R.mipmap.ic_good_empty)
                    .apply(options)
                    .error(R.mipmap.ic_good_empty)
                    .into(helper.getView<BLImageView>(R.id.iv_goods))
            helper.setText(R.id.name, item.title)
            // point is turned into a string before conversion, and the converted result is turned
            // into a string again for display.
            helper.setText(R.id.price, ConvertRateUtils.execute(item.point.toString()).toString())

        }
    }
}
