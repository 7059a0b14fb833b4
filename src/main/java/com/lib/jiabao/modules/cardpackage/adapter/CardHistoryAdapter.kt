/*
 * Fills one coupon-history row from a ListBean: name, expiry time with a fixed suffix and amount
 * are set directly, while the type label and status icon are picked from string codes.
 */
package com.lib.jiabao.modules.cardpackage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.CouponHistoryResponse
import com.lib.jiabao.R

class CardHistoryAdapter (layoutId : Int): BaseQuickAdapter<CouponHistoryResponse.ListBean, BaseViewHolder>(layoutId){
    override fun convert(helper: BaseViewHolder, item: CouponHistoryResponse.ListBean) {
        helper.setText(R.id.tv_coupon_name,item.name)
        helper.setText(R.id.tv_coupon_time,item.expired_time+"过期")
        helper.setText(R.id.tv_amount,item.amount)
        // Only codes "1" and "2" set a label; any other type leaves tv_type untouched.
        if(item.type=="1"){
            helper.setText(R.id.tv_type,"兑换券")
        }else if(item.type=="2"){
            helper.setText(R.id.tv_type,"回收券")
        }
        // Status "2" shows the used icon and "3" the timed-out icon; other statuses set no image.
        if(item.use_status=="2"){
            helper.setImageResource(R.id.iv_status,R.mipmap.coupon_usered)
        }else if(item.use_status == "3"){
            helper.setImageResource(R.id.iv_status,R.mipmap.v2_coupon_timeout)
        }
    }
}
