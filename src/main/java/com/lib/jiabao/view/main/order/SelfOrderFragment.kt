package com.lib.jiabao.view.main.order

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.order.SelfOrderResponse
import com.lib.jiabao.R
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.SelfOrderAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.self_order_fragment.*

/**
 * 自助回收订单: the drop-off orders, paged; a row opens SelfOrderDetailActivity.
 */
class SelfOrderFragment : BaseLifeCycleFragment<OrderViewModel>() {

    private lateinit var adapter: SelfOrderAdapter
    private var page = 1
    // Empty string means every status.
    private var status = ""

    override fun getLayoutId(): Int {
        return R.layout.self_order_fragment
    }

    override fun initView() {
        super.initView()
        adapter = SelfOrderAdapter(R.layout.self_order_item)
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
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as SelfOrderResponse.ListBean
            val intent = Intent(requireActivity(), SelfOrderDetailActivity::class.java)
            intent.putExtra("serial", bean.serial)
            intent.putExtra("modifyStatus", bean.modifyStatus)
            startActivity(intent)
        }
        // Posted by the detail screen after a cancel.
        LiveDataBus.get().with("refresh_self_order").observe(this, Observer {
            swipeRefreshLayout.isRefreshing = true
            page = 1
            initData()
        })
    }

    override fun initData() {
        mViewModel.selfRecyclerList(page.toString(), status)
    }

    override fun initDataObserver() {
        mViewModel.self_data.observe(this, Observer { response ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
                adapter.setNewData(response.list)
                swipeRefreshLayout.visibility = if (response.list.isNotEmpty()) View.VISIBLE else View.GONE
                ll_empty.visibility = if (response.list.isNotEmpty()) View.GONE else View.VISIBLE
            } else {
                adapter.addData(response.list)
                adapter.loadMoreComplete()
            }
            adapter.setEnableLoadMore(page < response.totalPage)
        })
    }
}
