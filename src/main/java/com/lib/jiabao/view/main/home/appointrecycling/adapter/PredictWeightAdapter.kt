/*
 * Binds weight-estimate options showing a weight and a quantity, with the row body's selected
 * state taken from isSelect.
 */
package com.lib.jiabao.view.main.home.appointrecycling.adapter

import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.RoughWeightResponse
import com.lib.jiabao.R

class PredictWeightAdapter(layoutResId: Int) :
    BaseQuickAdapter<RoughWeightResponse.WeightList, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: RoughWeightResponse.WeightList?) {
        // Null items are left unbound.
        if (null == item) {
            return
        }
        val rvBody = helper.getView<RelativeLayout>(R.id.rv_body)
        helper.setText(R.id.tv_title, item.weight)
        helper.setText(R.id.tv_number, item.quantity)
        rvBody.isSelected = item.isSelect
        // Clicks on rv_body go to the adapter's item-child click listener; this adapter only reads
        // isSelect and never changes it.
        helper.addOnClickListener(R.id.rv_body)
    }
}
