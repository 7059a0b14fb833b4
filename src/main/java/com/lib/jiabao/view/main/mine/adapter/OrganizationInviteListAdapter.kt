/*
 * Fills each invite row with the inviter's name and an invitation sentence quoting the
 * organisation name. Taps on tv_invite_info go to the adapter's child-click listener.
 */
package com.lib.jiabao.view.main.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.MemberApplyListResponse
import com.lib.jiabao.R

/**
 * 邀请列表适配器
 */
class OrganizationInviteListAdapter(layoutResId: Int): BaseQuickAdapter<MemberApplyListResponse.ListBean,BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: MemberApplyListResponse.ListBean) {
        helper.setText(R.id.tv_account,item.customer_name)
        helper.setText(R.id.tv_business_name,"邀请你加入“${item.org_name}”")

        helper.addOnClickListener(R.id.tv_invite_info)
    }
}
