/*
 * Lists the tasks that earned growth value. initView sets up the list and asks the view model for
 * the growth info, and the observer puts the answer's task_list into the adapter.
 */
package com.lib.jiabao.view.main.mine

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.jiabao.R
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.adapter.GrowUpItemAdapter
import com.lib.jiabao.view.main.mine.viewmodel.MineViewModel

/**
 * Growth value detail, opened from the mall page: the tasks that earned growth value.
 */
class GrowUpDetailActivity : BaseLifeCycleActivity<MineViewModel>() {

    /**
     * Made with the activity, so initView can hand the same instance to the RecyclerView and the
     * observer can refill it.
     */
    private val adapter = GrowUpItemAdapter(R.layout.item_grow_up)

    override fun getLayoutId(): Int = R.layout.activity_grow_up_detail

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rv_grow).apply {
            layoutManager = LinearLayoutManager(this@GrowUpDetailActivity)
            adapter = this@GrowUpDetailActivity.adapter
        }
        // The request is sent as the view is set up; the answer reaches the list only through
        // mGrowData.
        mViewModel.getGrowUpInfo()
    }

    override fun initDataObserver() {
        // setNewData replaces the whole list, so each answer shows only its own tasks.
        mViewModel.mGrowData.observe(this) { adapter.setNewData(it.task_list) }
    }
}
