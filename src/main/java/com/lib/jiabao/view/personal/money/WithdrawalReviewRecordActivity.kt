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
 * be appealed from its row).
 */
class WithdrawalReviewRecordActivity : BaseLifeCycleActivity<WithDrawViewModel>() {

    private val adapter = ReviewMonthAdapter(R.layout.review_month_item)

    override fun getLayoutId(): Int = R.layout.activity_withdrawal_review_record

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val rv = findViewById<RecyclerView>(R.id.rv_review)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        mViewModel.withdrawalReview("1")
    }

    override fun initDataObserver() {
        mViewModel.reviewData.observe(this, Observer {
            adapter.setNewData(it.list)
            findViewById<View>(R.id.tv_empty).visibility = if (it.list.isEmpty()) View.VISIBLE else View.GONE
        })
    }
}
