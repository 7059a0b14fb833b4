/*
 * Binds one withdrawal record inside a month's list: platform label, creation time, amount with a
 * yuan suffix, and a review status label. For rejected records, appeal_status decides the label
 * and whether the reason and appeal views show. Tapping the appeal view opens
 * WithDrawAppealActivity for that record.
 */
package com.lib.jiabao.view.personal.money.adapter

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.WithDrawalReviewResponse
import com.lib.jiabao.R
import com.lib.jiabao.view.personal.money.WithDrawAppealActivity

class WithdrawReviewAdapter(layout: Int) : BaseQuickAdapter<WithDrawalReviewResponse.ListBean.DetailBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: WithDrawalReviewResponse.ListBean.DetailBean) {
        // Platform "1", "2" and "3" map to Alipay, WeChat and bank card labels. Other values leave
        // tv_type unchanged.
        if(item.platform=="1"){
            helper.setText(R.id.tv_type,"支付宝提现")
        }else if(item.platform=="2"){
            helper.setText(R.id.tv_type,"微信提现")
        }else if(item.platform=="3"){
            helper.setText(R.id.tv_type,"银行卡提现")
        }
        helper.setText(R.id.tv_appeal_time,item.created_at)
        helper.setText(R.id.tv_amount,item.amount + "元")

        helper.setText(R.id.tv_refuse_cause,"拒绝原因："+item.reject_reason)
        // In this adapter library, setGone(id, true) shows a view and false hides it. The reason
        // starts hidden, and only the rejected branches below show it.
        helper.setGone(R.id.tv_refuse_cause, false)
        if(item.status =="0"){
            helper.setText(R.id.tv_review_status,"审核中")
            helper.setTextColor(R.id.tv_review_status,mContext.resources.getColor(R.color.v2_main_color))
        }else if(item.status =="1"||item.status=="3"){
            helper.setText(R.id.tv_review_status,"审核通过")
            helper.setTextColor(R.id.tv_review_status,mContext.resources.getColor(R.color.v2_font_444649))
        }else if(item.status =="2"||item.status=="4"){
            // rejected withdrawal: the label and buttons follow the appeal state
            helper.setTextColor(R.id.tv_review_status,mContext.resources.getColor(R.color.v2_font_444649))
            // With "0" (no appeal yet) or "2" (appeal failed), the appeal view and the reason are
            // shown. With "1", the appeal view is hidden while the appeal runs.
            if(item.appeal_status=="0"){
                helper.setText(R.id.tv_review_status,"审核被拒")
                helper.setGone(R.id.tv_appeal,true)
                helper.setGone(R.id.tv_refuse_cause,true)
            }else if(item.appeal_status=="1"){
                helper.setText(R.id.tv_review_status,"申诉中")
                helper.setGone(R.id.tv_appeal,false)
            }else if(item.appeal_status=="2"){
                helper.setText(R.id.tv_review_status,"申诉失败")
                helper.setGone(R.id.tv_appeal,true)
                helper.setGone(R.id.tv_refuse_cause,true)
            }
        }

        // The listener is set again on each bind, so it captures this row's item and passes its id
        // under "id".
        helper.getView<TextView>(R.id.tv_appeal).setOnClickListener(View.OnClickListener {
            val intent = Intent(mContext, WithDrawAppealActivity::class.java)
            intent.putExtra("id",item.id)
            mContext.startActivity(intent)
        })
    }
}
