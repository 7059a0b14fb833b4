/*
 * Lists departments with an optional member count, a checkbox and a drill-down arrow. Both the
 * checkbox and the arrow forward taps to the adapter's child-click listener.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.text.TextUtils
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.SelectDepartResponse
import com.lib.jiabao.R

/**
 * 选择部门适配器
 */

class SelectDepartListAdapter(layoutResId: Int) : BaseQuickAdapter<SelectDepartResponse.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: SelectDepartResponse.ListBean) {
        // When user_num is not empty it must be numeric, since `toInt()` is called on it. For
        // example, "0" shows the plain name, while "5" shows "name（5）".
        if (TextUtils.isEmpty(item.user_num) || item.user_num.toInt() == 0) {
            helper.setText(R.id.tv_name, item.dept_name + "")
        } else {
            helper.setText(R.id.tv_name, item.dept_name + "（" + item.user_num + "）")
        }
        // The divider is hidden only on the last row.
        if (helper.adapterPosition == data.size - 1) {
            helper.setGone(R.id.line, false)
        } else {
            helper.setGone(R.id.line, true)
        }
        if (item.have_child == "1") {
            helper.setGone(R.id.iv_more, true)
        } else {
            helper.setGone(R.id.iv_more, false)
        }

        val checkBox = helper.getView<CheckBox>(R.id.checkBox)
        // The checked state always comes from `item.selected`, so a tap changes the row only after
        // the handler updates `selected` and the row is bound again.
        checkBox.isChecked = item.selected
        helper.addOnClickListener(R.id.checkBox)
        helper.addOnClickListener(R.id.iv_more)
    }
}
