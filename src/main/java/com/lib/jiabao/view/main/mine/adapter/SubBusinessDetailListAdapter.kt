/*
 * Shows a mixed list of departments and staff members. Each item's type picks one of two layouts
 * registered in init. In convert, data_type chooses the fields to bind. Department rows show the
 * name, a member count when it is non-zero, and a sub-level icon. Taps on the registered child
 * views go to the adapter's child-click listener instead of being handled here.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.text.TextUtils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.DepartInfoResponse
import com.lib.jiabao.R

class SubBusinessDetailListAdapter(data: MutableList<DepartInfoResponse>) : BaseMultiItemQuickAdapter<DepartInfoResponse, BaseViewHolder>(data) {


    /**
     * Type 1 maps to the department layout and type 2 to the member layout. The item's type must
     * match the data_type branch used in convert.
     */
    init {
        addItemType(1, R.layout.sub_business_depart_item)
        addItemType(2, R.layout.sub_business_member_item)
    }

    override fun convert(helper: BaseViewHolder, item: DepartInfoResponse) {
        when (item.data_type) {
            "1" -> {
                //部门
                helper.setText(R.id.tv_depart_name, item.dept_name)
                // An empty count or a zero count hides the count view. The text is still set
                // below, so it is ready if the row is later shown again.
                if (TextUtils.isEmpty(item.user_num) || item.user_num.toInt() == 0) {
                    helper.setGone(R.id.tv_depart_num, false)
                } else {
                    helper.setGone(R.id.tv_depart_num, true)
                }
                helper.setText(R.id.tv_depart_num, "(${item.user_num})")
                // The icon appears only when have_child is "1", which marks a department that has
                // sub-levels to open.
                if (item.have_child == "1") {
                    helper.setGone(R.id.iv_project, true)
                } else {
                    helper.setGone(R.id.iv_project, false)
                }
                // Registering these IDs routes taps on the name, icon and edit views to the
                // item-child click callback.
                helper.addOnClickListener(R.id.tv_depart_name)
                helper.addOnClickListener(R.id.iv_project)
                helper.addOnClickListener(R.id.tv_depart_name_edit)
            }
            "2" -> {
                //员工
                helper.setText(R.id.tv_member_info, "${item.customer_name}  ${item.customer_phone}")
                helper.addOnClickListener(R.id.iv_edit)
            }
        }
    }
}
