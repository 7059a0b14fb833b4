/*
 * Pages through the exchange records of one tab: index 1 from getInstance asks the view model for
 * the online mall's list, and any other index asks for the nearby one. The request and the
 * observer share one page counter. Refresh resets it to 1 and load-more increments it. The
 * observer uses it to replace the list on page 1 or to append to it otherwise.
 */
package com.lib.jiabao.view.main.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseFragment
import com.lib.jiabao.view.main.mine.adapter.ExchangeRecordAdapter
import com.lib.jiabao.view.main.mine.viewmodel.ExchangeRecordViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * One tab of V2ExchangeRecordActivity: index 0 the gifts taken at nearby mall points (周边商户), 1 the
 * online mall's exchanges (线上商城), grouped by month, a page at a time.
 */
class ExchangeFragment : NewBaseFragment() {
    private val mViewModel: ExchangeRecordViewModel by viewModels()
    private lateinit var adapter: ExchangeRecordAdapter
    private var page = 1

    override fun getLayoutId(): Int = R.layout.fragment_exchange

    override fun initView() {
        val root = requireView()
        adapter = ExchangeRecordAdapter(R.layout.exchange_record_item)
        val recyclerView = root.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        val refreshLayout = root.findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            page = 1
            initData()
        }
        refreshLayout.setOnLoadMoreListener {
            page++
            initData()
        }
        // Tied to viewLifecycleOwner, so the observer goes away with the fragment's view and a
        // recreated view does not add a second one.
        mViewModel.recordData.observe(viewLifecycleOwner, Observer {
            if (page == 1) {
                refreshLayout.finishRefresh()
                adapter.setNewData(it.list)
            } else {
                refreshLayout.finishLoadMore()
                adapter.addData(it.list)
            }
            // With total_page "3", loading page 3 gives 3 >= 3 and stops load-more; a total_page
            // that is not a number counts as 0, so page 1 already ends it.
            if (page >= (it.total_page.toIntOrNull() ?: 0)) refreshLayout.finishLoadMoreWithNoMoreData()
            root.findViewById<TextView>(R.id.tv_empty).visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
        })
    }

    override fun initData() {
        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from getInstance.
        mViewModel.exchangeList(requireArguments().getInt("index") == 1, page)
    }

    companion object {
        fun getInstance(index: Int): ExchangeFragment {
            val fragment = ExchangeFragment()
            fragment.arguments = Bundle().apply { putInt("index", index) }
            return fragment
        }
    }
}
