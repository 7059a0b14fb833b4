/*
 * Binds saved addresses to rows. Each row has a checked or unchecked box for the default address
 * (defaults equal to "1"), an optional label tag, the name with a salutation chosen by gender plus
 * the phone, and the zone with the floor. Rows whose item is marked clicked get the normal text
 * colour and pass taps on edit, delete, the box and the row body to the adapter's child-click
 * listener. Other rows are dimmed and ignore taps.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.text.TextUtils
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.address.AddressResponse
import com.lib.jiabao.R

class AddressManagerAdapter(layout:Int)  :BaseQuickAdapter<AddressResponse.ListBean,BaseViewHolder>(layout) {

    private var origin = ""

    fun setOrigin(origin: String){
        this@AddressManagerAdapter.origin = origin
    }

    override fun convert(helper: BaseViewHolder, item: AddressResponse.ListBean) {
        if (item.defaults=="1"){
            helper.setImageResource(R.id.iv_box,R.mipmap.box_yes)
        }else{
            helper.setImageResource(R.id.iv_box,R.mipmap.box_no)
        }
        if (!TextUtils.isEmpty(item.labelName)){
            helper.setGone(R.id.tv_label,true)
            helper.setText(R.id.tv_label,item.labelName)
        }else{
            helper.setGone(R.id.tv_label,false)
        }

        // Any gender other than "0", including null or empty, gets the second salutation.
        if (item.gender =="0"){
            helper.setText(R.id.tv_name,item.name+" "+"女士"+"   "+item.phone)
        }else{
            helper.setText(R.id.tv_name,item.name+" "+"先生"+"   "+item.phone)

        }
        helper.setText(R.id.tv_address,item.zone_name +" "+item.floor)

        // setGone shows the view when the flag is true and removes it from the layout when it is
        // false.
        helper.setGone(R.id.tv_title_tip,item.isShowTitle)

        // Views are recycled, so a row rebound to a non-clicked item has its click listeners cleared.
        if (item.isClicked){
            helper.setTextColor(R.id.tv_address,mContext.resources.getColor(R.color.v2_font_color))
            helper.addOnClickListener(R.id.tv_edit)
            helper.addOnClickListener(R.id.tv_delete)
            helper.addOnClickListener(R.id.iv_box)
            helper.addOnClickListener(R.id.cl_main_body)
        }else{
            helper.setTextColor(R.id.tv_address,mContext.resources.getColor(R.color.v2_font_7C7E80))
            helper.getView<View>(R.id.tv_edit).setOnClickListener(null)
            helper.getView<View>(R.id.tv_delete).setOnClickListener(null)
            helper.getView<View>(R.id.iv_box).setOnClickListener(null)
            helper.getView<View>(R.id.cl_main_body).setOnClickListener(null)
        }
    }
}
