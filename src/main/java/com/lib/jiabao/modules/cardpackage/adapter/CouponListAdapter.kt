/*
 * Binds a coupon into a row as the history list does, but without a status icon, and registers two
 * child views so the screen owning the adapter can react to the rule and go-use buttons.
 */
package com.lib.jiabao.modules.cardpackage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.CouponHistoryResponse
import com.lib.jiabao.R

class CouponListAdapter(layoutId : Int) : BaseQuickAdapter<CouponHistoryResponse.ListBean, BaseViewHolder>(layoutId){
    override fun convert(helper: BaseViewHolder, item: CouponHistoryResponse.ListBean) {
        helper.setText(R.id.tv_coupon_name,item.name)
        helper.setText(R.id.tv_coupon_time,item.expired_time+"过期")
        helper.setText(R.id.tv_amount,item.amount)
        helper.setText(R.id.tv_coupon_name,item.name)
        if(item.type=="1"){
            helper.setText(R.id.tv_type,"兑换券")
        }else if(item.type=="2"){
            helper.setText(R.id.tv_type,"回收券")
        }
        // Registering these routes their taps to the adapter's item-child click listener rather
        // than the row click.
        helper.addOnClickListener(R.id.tv_use_rule)
        helper.addOnClickListener(R.id.tv_go_use)
    }
}
