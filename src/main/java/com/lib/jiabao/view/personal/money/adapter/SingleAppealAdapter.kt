/*
 * Binds one appeal record to a row: the reason after a fixed prefix, the update time, and a status
 * label whose text and color depend on appeal_status.
 */
package com.lib.jiabao.view.personal.money.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.AppealDetailResponse
import com.lib.jiabao.R

class SingleAppealAdapter(layout: Int) : BaseQuickAdapter<AppealDetailResponse, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: AppealDetailResponse) {
        helper.setText(R.id.tv_appeal_reason, "申诉原因："+item.reason)
        helper.setText(R.id.tv_appeal_time, item.updated_at)
        // Only "1" (in progress, main color) and "2" (failed, grey font color) are handled. Any
        // other value leaves the status text and color untouched by this bind.
        if(item.appeal_status=="1"){
            helper.setText(R.id.tv_review_status,"申诉中")
            helper.setTextColor(R.id.tv_review_status,mContext.resources.getColor(R.color.v2_main_color))
        }else if(item.appeal_status=="2"){
            helper.setText(R.id.tv_review_status,"申诉失败")
            helper.setTextColor(R.id.tv_review_status,mContext.resources.getColor(R.color.v2_font_444649))

        }
    }
}
