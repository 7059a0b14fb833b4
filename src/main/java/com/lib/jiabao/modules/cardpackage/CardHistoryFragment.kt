/*
 * Pages through the history coupons. initData asks CardPackageViewModel for the current page. The
 * observer on mCouponHistoryData replaces the list for page 1 and appends for later pages, ending
 * the matching refresh or load-more gesture. Pull-to-refresh resets page to 1; load-more raises it
 * before asking.
 */
package com.lib.jiabao.modules.cardpackage

import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.jiabao.R
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao.modules.cardpackage.adapter.CardHistoryAdapter
import com.lib.jiabao.viewmodels.CardPackageViewModel
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 历史券: the used and expired coupons, a page at a time.
 */
class CardHistoryFragment : BaseCommonFragment() {
    private lateinit var adapter: CardHistoryAdapter
    private val mViewModel: CardPackageViewModel by viewModels()
    /**
     * 1-based page number; it decides whether the next answer replaces or extends the list.
     */
    private var page = 1

    override fun getLayoutID(): Int = R.layout.fragment_card_history

    override fun initView() {
        adapter = CardHistoryAdapter(R.layout.card_history_item)
        val recyclerView = getFragmentView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        val refreshLayout = getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        mViewModel.mCouponHistoryData.observe(viewLifecycleOwner, Observer {
            if (page == 1) {
                refreshLayout.finishRefresh()
                adapter.setNewData(it.list)
            } else {
                refreshLayout.finishLoadMore()
                adapter.addData(it.list)
            }
            // mTotalData is compared as a page count and must already hold a value when a page
            // arrives, because of the !!; with a total of "3", receiving page 3 gives 3 >= 3 and
            // switches load-more off.
            if (page >= mViewModel.mTotalData.value!!.toInt()) refreshLayout.finishLoadMoreWithNoMoreData()
        })
    }

    override fun initData() {
        mViewModel.couponHistoryList(page.toString())
    }

    override fun onViewClick() {
        getFragmentView().findViewById<TextView>(R.id.titleBarLeft).setOnClickListener {
            findNavController().navigateUp()
        }
        val refreshLayout = getFragmentView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            page = 1
            initData()
        }
        refreshLayout.setOnLoadMoreListener {
            // The answer to this request is appended, because page is now above 1.
            page++
            initData()
        }
    }
}
