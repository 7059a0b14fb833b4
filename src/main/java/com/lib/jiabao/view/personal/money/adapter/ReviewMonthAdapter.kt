/*
 * Binds one month of withdrawal records to a row. It sets the month label, then fills a nested
 * list in that row with the month's detail entries through WithdrawReviewAdapter.
 */
package com.lib.jiabao.view.personal.money.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.WithDrawalReviewResponse
import com.lib.jiabao.R

class ReviewMonthAdapter(layout: Int) : BaseQuickAdapter<WithDrawalReviewResponse.ListBean, BaseViewHolder>(layout) {
    override fun convert(helper: BaseViewHolder, item: WithDrawalReviewResponse.ListBean) {
        helper.setText(R.id.tv_month, item.month)
        val rvRecord = helper.getView<RecyclerView>(R.id.rv_review_week)
        // A new inner adapter and layout manager are made on each bind, so a recycled row never
        // keeps an earlier month's entries.
        val recordAdapter = WithdrawReviewAdapter(R.layout.withdrawal_review_item)
        rvRecord.layoutManager = LinearLayoutManager(mContext)
        rvRecord.adapter = recordAdapter
        // Scroll gestures go to the outer list instead of being taken by this inner one.
        rvRecord.isNestedScrollingEnabled = false
        recordAdapter.setNewData(item.detail)
        recordAdapter.notifyDataSetChanged()
    }
}
