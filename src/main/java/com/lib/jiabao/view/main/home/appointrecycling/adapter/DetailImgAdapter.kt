package com.lib.jiabao.view.main.home.appointrecycling.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao.R

/**
 * Horizontal strip of an order's photos; each item is a local path or a URL.
 */
class DetailImgAdapter(layoutResId: Int) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // The same image is shown while loading and on error, so a broken path looks like a photo
        // still loading.
        Glide.with(mContext).load(item)
            .apply(RequestOptions().placeholder(R.mipmap.weight_empty_icon).error(R.mipmap.weight_empty_icon))
            .into(helper.getView<ImageView>(R.id.iv_picture))
    }
}
