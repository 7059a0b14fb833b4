/*
 * Loads each image string into the row's iv_head view with Glide.
 */
package com.lib.jiabao.view.personal.money.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao.R

class AppealImgAdapter(layout: Int) : BaseQuickAdapter<String, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: String) {
        // Glide shows banner_default while the image loads and when loading fails, so the row is
        // never left blank.
        Glide.with(mContext)
                .load(item)
                .placeholder(R.mipmap.banner_default)
                .error(R.mipmap.banner_default)
                .into(helper.getView<View>(R.id.iv_head) as ImageView)
    }
}
