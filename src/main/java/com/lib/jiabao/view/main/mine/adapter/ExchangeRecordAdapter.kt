/*
 * Shows exchange records grouped by month. Each month row builds a vertical list of its detail
 * entries using ExchangeRecordChildAdapter.
 */
package com.lib.jiabao.view.main.mine.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.ExchangeRecordResponse
import com.lib.jiabao.R

class ExchangeRecordAdapter(layoutResId: Int) :BaseQuickAdapter<ExchangeRecordResponse.ListBean, BaseViewHolder>(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: ExchangeRecordResponse.ListBean) {
        helper.setText(R.id.tv_month, item.month)

        var child_rv = helper.getView(R.id.child_recycleView) as RecyclerView
        // A new layout manager and a new child adapter are attached on every bind, so a recycled
        // row never keeps the previous month's children.
        child_rv.layoutManager = LinearLayoutManager(mContext)
        child_rv.isNestedScrollingEnabled = false//禁止嵌套RecycleView滑动
        val appointOrderChildAdapter = ExchangeRecordChildAdapter(R.layout.exchange_record_child_item)
        child_rv.adapter = appointOrderChildAdapter
        appointOrderChildAdapter.setNewData(item.detail)
        appointOrderChildAdapter.notifyDataSetChanged()

    }
}
