/*
 * Shows a list of strings in which an empty entry stands for a folded gap, displaying the rv_fold
 * view in place of the number text.
 */
package com.lib.jiabao.view.main.mall.adapter

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao.R

class NumberAdapter(layout: Int,datas: MutableList<String>): BaseQuickAdapter<String, BaseViewHolder>(layout, datas){

    override fun convert(helper: BaseViewHolder, item: String) {
        // For data ["1", "", "9"] the middle row shows the fold view. Each branch sets both
        // visibilities because rows are reused.
        if (TextUtils.isEmpty(item)) {
            helper.getView<View>(R.id.rv_fold).visibility = View.VISIBLE
            helper.getView<TextView>(R.id.tv_number).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.rv_fold).visibility = View.GONE
            var unFold = helper.getView<TextView>(R.id.tv_number)
            unFold.visibility = View.VISIBLE
            helper.setText(R.id.tv_number,item)
        }
    }
}
