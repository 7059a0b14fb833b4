package com.lib.jiabao.view.main.order

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calnevik.modulebase.bus.LiveDataBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lib.jiabao.R
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel

/**
 * The paged list the order tabs share (layout ids swipeRefreshLayout, recyclerView, ll_empty): pull
 * down for page one, load-more for the next, the empty view when page one is empty, and a reload
 * when a detail screen posts [refreshKey]. VM comes first: BaseLifeCycleFragment makes the view
 * model from a tab's first type argument.
 */
abstract class PagedOrderFragment<VM : OrderViewModel, T> : BaseLifeCycleFragment<VM>() {

    protected lateinit var adapter: BaseQuickAdapter<T, BaseViewHolder>
    protected var page = 1
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout

    abstract fun createAdapter(): BaseQuickAdapter<T, BaseViewHolder>

    /** The LiveDataBus key a detail screen posts after changing an order. */
    abstract val refreshKey: String

    override fun initView() {
        super.initView()
        adapter = createAdapter()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = adapter
        swipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout)
        // Starting in the refreshing state makes showPage treat the first answer as a refresh,
        // which replaces the list and shows the empty view.
        swipeRefreshLayout.isRefreshing = true
        page = 1 // a view made again (the pager drops far tabs) loads from the first page
        swipeRefreshLayout.setOnRefreshListener {
            page = 1
            initData()
        }
        adapter.setOnLoadMoreListener {
            // The page is raised before the request, so the answer's page number is the one being
            // shown.
            page++
            initData()
        }
        // Tied to the view's lifecycle, so a view made again gets one observer, not one more each
        // time.
        LiveDataBus.get().with(refreshKey).observe(viewLifecycleOwner, Observer {
            swipeRefreshLayout.isRefreshing = true
            page = 1
            initData()
        })
    }

    /** Shows an answered page: a refresh replaces the list, a load-more appends to it. */
    protected fun showPage(list: List<T>, hasMore: Boolean) {
        // The refreshing flag is the only thing that tells a refresh from a load-more.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            adapter.setNewData(list)
            swipeRefreshLayout.visibility = if (list.isNotEmpty()) View.VISIBLE else View.GONE
            requireView().findViewById<View>(R.id.ll_empty).visibility = if (list.isNotEmpty()) View.GONE else View.VISIBLE
        } else {
            adapter.addData(list)
            adapter.loadMoreComplete()
        }
        // With hasMore false, load-more stops until the next refresh turns it back on.
        adapter.setEnableLoadMore(hasMore)
    }
}
