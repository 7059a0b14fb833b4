/*
 * Shows address labels as single-choice chips. Tapping one clears isSelect on every item, marks
 * the tapped one, and redraws the whole list so only that chip shows as selected.
 */
package com.lib.jiabao.view.main.mine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.address.AddressLabelResponse
import com.lib.jiabao.R

class AddressLabelAdapter(layout:Int) :BaseQuickAdapter<AddressLabelResponse.LabelBean,BaseViewHolder>(layout){

    override fun convert(helper: BaseViewHolder, item: AddressLabelResponse.LabelBean) {

        helper.setText(R.id.tv_label,item.label_name)
        helper.getView<TextView>(R.id.tv_label).isSelected = item.isSelect
        helper.getView<TextView>(R.id.tv_label).setOnClickListener {
            data.forEach {
                it.isSelect = false
            }
            item.isSelect = true
            // A full refresh is needed because the row that was selected before must be redrawn
            // too.
            notifyDataSetChanged()
        }
    }
}
