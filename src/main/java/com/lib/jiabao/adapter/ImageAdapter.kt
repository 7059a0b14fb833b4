/*
 * Binds each string item to the row's image view by loading it with Glide.
 */
package com.lib.jiabao.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao.R

class ImageAdapter(layoutResId: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: String) {
        val id = item
        // The same default banner image shows while loading and replaces any image that fails to
        // load.
        Glide.with(mContext)
            .load(id)
            .placeholder(R.mipmap.banner_default)
            .error(R.mipmap.banner_default)
            .into(helper.getView<ImageView>(R.id.image))
    }
}
