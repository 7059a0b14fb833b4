/*
 * Shows the appeal records of one withdrawal. initView sets up the list and asks the view model
 * for the appeal detail of the "id" extra, and the detailData observer replaces the adapter's
 * items with each answer.
 */
package com.lib.jiabao.view.personal.money

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.jiabao.R
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.personal.money.adapter.SingleAppealAdapter
import com.lib.jiabao.viewmodels.WithDrawViewModel

/**
 * 申诉记录 of one withdrawal (extra "id").
 */
class SingleAppealRecordActivity : BaseLifeCycleActivity<WithDrawViewModel>() {

    private val adapter = SingleAppealAdapter(R.layout.single_appeal_item)

    override fun getLayoutId(): Int = R.layout.activity_single_appeal_record

    override fun initView() {
        super.initView()
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val rv = findViewById<RecyclerView>(R.id.rv_appeal)
        rv.layoutManager = LinearLayoutManager(this)
        rv.adapter = adapter
        // A missing extra becomes the text "null" through toString, and that text is what gets
        // requested.
        mViewModel.appealDetail(intent.getStringExtra("id").toString())
    }

    override fun initDataObserver() {
        mViewModel.detailData.observe(this, Observer { adapter.setNewData(it) })
    }
}
