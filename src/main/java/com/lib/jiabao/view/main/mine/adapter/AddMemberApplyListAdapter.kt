/*
 * Binds each pending member application to a row that shows the applicant, company and department,
 * with a checkbox whose state is kept in the item's selected flag. Each checkbox click updates
 * that flag. It then posts to the "check_all_call" bus channel whether the whole list is now
 * selected, so a select-all control elsewhere can follow.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.widget.CheckBox

import com.calnevik.modulebase.bus.LiveDataBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.MemberApplyListResponse
import com.lib.jiabao.R

class AddMemberApplyListAdapter(layout:Int) : BaseQuickAdapter<MemberApplyListResponse.ListBean,BaseViewHolder>(layout) {

    override fun convert(helper: BaseViewHolder, item: MemberApplyListResponse.ListBean) {
        item.let {
            helper.setText(R.id.tv_apply_name,it.customer_name+"申请加入")
            helper.setText(R.id.tv_business_name,"企业："+it.org_name)
            helper.setText(R.id.tv_business_depart,"部门："+it.dept_name)
            helper.getView<CheckBox>(R.id.checkBox).isChecked = it.selected
            helper.getView<CheckBox>(R.id.checkBox).setOnClickListener {
                item.selected = helper.getView<CheckBox>(R.id.checkBox).isChecked
                LiveDataBus.get().with("check_all_call").postValue(isAllSelect())
            }
            helper.addOnClickListener(R.id.tv_modify_depart)
        }
    }
    /**
     * Returns false at the first unselected item, and returns true when the list is empty.
     */
    private fun isAllSelect():Boolean{
        data.forEach {
            if (!it.selected){
                return false
            }
        }
        return  true
    }
}
