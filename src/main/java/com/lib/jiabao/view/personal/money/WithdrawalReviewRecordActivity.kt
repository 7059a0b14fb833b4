package com.lib.jiabao.view.personal.money

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.jiabao.R
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.personal.money.adapter.ReviewMonthAdapter
import com.lib.jiabao.viewmodels.WithDrawViewModel

/**
 * 提现记录: the user's withdrawals grouped by month, with their review state (a rejected one can
 * be appealed from its row). The next page of 10 loads at the end of the list.
 */
class WithdrawalReviewRecordActivity : BaseLifeCycleActivity<WithDrawViewModel>() {

    private val adapter = ReviewMonthAdapter(R.layout.review_month_item)
    /**
     * The page last requested. Load-more raises it before asking, so it is the page number the
     * next answer belongs to.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.activity_withdrawal_review_record

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val rv = findViewById<RecyclerView>(R.id.rv_review)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // The prefix ++ sends page 2 first, then 3, and so on.
        adapter.setOnLoadMoreListener({ mViewModel.withdrawalReview((++page).toString()) }, rv)
    }

    /**
     * Reloads from page 1 on every return to this screen, so the state of a row appealed elsewhere
     * is refreshed.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        mViewModel.withdrawalReview("1")
    }

    override fun initDataObserver() {
        mViewModel.reviewData.observe(this, Observer {
            // Page 1 replaces the list; later pages append to it.
            if (page == 1) {
                adapter.setNewData(it.list.toMutableList())
            } else {
                // a month split between two pages goes on in its row
                val last = adapter.data.lastOrNull()
                val first = it.list.firstOrNull()
                // Example: page 1 ends with March holding 4 withdrawals and page 2 starts with
                // March holding 6. The result is one March row with 10 withdrawals.
                if (last != null && first != null && last.month == first.month) {
                    last.detail = last.detail + first.detail
                    adapter.notifyItemChanged(adapter.data.size - 1)
                    adapter.addData(it.list.drop(1))
                } else {
                    adapter.addData(it.list)
                }
            }
            // a page short of 10 withdrawals is the last one
            if (it.list.sumOf { month -> month.detail.size } < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
            // Checked after every answer, so an empty first page shows the empty text.
            findViewById<View>(R.id.tv_empty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        })
    }
}
