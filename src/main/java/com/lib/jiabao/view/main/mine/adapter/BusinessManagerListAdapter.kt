/*
 * Lists organizations by name. Each item's status decides which of the status pill, role and
 * manager views appear, and the pill's text and colours. Taps on btn_confirm are registered as
 * child clicks and go to the adapter's item-child click listener.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.OrganizationListResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.DensityUtil
import com.noober.background.drawable.DrawableCreator

class BusinessManagerListAdapter(layoutResId: Int) : BaseQuickAdapter<OrganizationListResponse.ListBean, BaseViewHolder>(layoutResId) {


    override fun convert(helper: BaseViewHolder, item: OrganizationListResponse.ListBean) {
        helper.setText(R.id.tv_business_name,item.name)
        // Here setGone(id, true) shows a view. Pending and rejected rows show the status pill and
        // the role and hide the manager view. The pill gets a 4dp rounded background tinted to
        // match its text. A status other than "1", "2" or "3" changes no visibility, so a recycled
        // row keeps what its previous item set.
        if (item.status ==  "1"){//未审核
            helper.setGone(R.id.tv_status,true)
            helper.setGone(R.id.tv_role,true)
            helper.setGone(R.id.tv_manager,false)
            helper.setText(R.id.tv_status,"待审核")
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_main_color))
            val shapeDrawable = DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dip2px(4f).toFloat())
                .setSolidColor(mContext.resources.getColor(R.color.v2_main_alpha_color)).build()
            (helper.getView(R.id.tv_status) as TextView).background = shapeDrawable
        }else if (item.status ==  "2"){//正常
            helper.setGone(R.id.tv_status,false)
            // Normal rows hide the pill and show manager and role only when create_from is "1".
            helper.setGone(R.id.tv_manager,item.create_from=="1")
            helper.setGone(R.id.tv_role,item.create_from=="1")
        }else if (item.status ==  "3"){//驳回
            helper.setGone(R.id.tv_status,true)
            helper.setGone(R.id.tv_role,true)
            helper.setGone(R.id.tv_manager,false)
            helper.setText(R.id.tv_status,"审核不通过")
            helper.setTextColor(R.id.tv_status, mContext.resources.getColor(R.color.v2_font_FE4A4B))
            val shapeDrawable = DrawableCreator.Builder()
                .setCornersRadius(DensityUtil.dip2px(4f).toFloat())
                .setSolidColor(mContext.resources.getColor(R.color.v2_alpha_FE4A4B)).build()
            (helper.getView(R.id.tv_status) as TextView).background = shapeDrawable
        }
        helper.addOnClickListener(R.id.btn_confirm)
    }

}
