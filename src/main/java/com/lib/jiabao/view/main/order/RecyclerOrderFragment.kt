package com.lib.jiabao.view.main.order

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevik.modulebase.bus.LiveDataBus
import com.lib.jiabao.R
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.RecyclerOrderAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.recycler_order_fragment.*

/**
 * 站点回收订单: the station orders, paged; the rows open the rating screen themselves.
 */
class RecyclerOrderFragment : BaseLifeCycleFragment<OrderViewModel>() {

    private lateinit var adapter: RecyclerOrderAdapter
    private var page = 1

    override fun getLayoutId(): Int {
        return R.layout.recycler_order_fragment
    }

    override fun initView() {
        super.initView()
        adapter = RecyclerOrderAdapter(R.layout.recycler_order_item)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = adapter
        swipeRefreshLayout.isRefreshing = true
        page = 1 // a view made again (the pager drops far tabs) loads from the first page
        swipeRefreshLayout.setOnRefreshListener {
            page = 1
            initData()
        }
        adapter.setOnLoadMoreListener {
            page++
            initData()
        }
        // Posted by the rating screen once a rating is sent.
        LiveDataBus.get().with("refresh_station_order_list").observe(this, Observer {
            swipeRefreshLayout.isRefreshing = true
            page = 1
            initData()
        })
    }

    override fun initData() {
        mViewModel.recycleList(page.toString())
    }

    override fun initDataObserver() {
        mViewModel.data.observe(this, Observer { response ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
                adapter.setNewData(response.list)
                swipeRefreshLayout.visibility = if (response.list.isNotEmpty()) View.VISIBLE else View.GONE
                ll_empty.visibility = if (response.list.isNotEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(response.list)
                adapter.loadMoreComplete()
            }
            // The list carries no page count: an empty page ends the loading.
            adapter.setEnableLoadMore(response.list.isNotEmpty())
        })
    }
}
