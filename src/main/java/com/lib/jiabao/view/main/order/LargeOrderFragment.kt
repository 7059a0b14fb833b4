package com.lib.jiabao.view.main.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.order.LargeOrderResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.LargeOrderAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.large_order_fragment.*

/**
 * 大件家具订单: the bulky-item orders, paged; a row opens LargeDetailActivity.
 */
class LargeOrderFragment : BaseLifeCycleFragment<OrderViewModel>() {

    private lateinit var adapter: LargeOrderAdapter
    private var page = 1
    private var status = ""

    var permissions = arrayOf(Manifest.permission.CALL_PHONE)
    // Set by LargeOrderItemChildClickListener from the tapped row.
    var phoneNumber = ""

    override fun getLayoutId(): Int {
        return R.layout.large_order_fragment
    }

    override fun initView() {
        super.initView()
        adapter = LargeOrderAdapter(R.layout.large_order_item)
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
        adapter.setOnItemChildClickListener(LargeOrderItemChildClickListener(this))
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as LargeOrderResponse.ListBean
            val intent = Intent(requireActivity(), LargeDetailActivity::class.java)
            intent.putExtra("order_id", bean.id)
            startActivity(intent)
        }
        // Posted by the detail screen after a cancel or a payment.
        LiveDataBus.get().with("refresh_large_order").observe(this, Observer {
            swipeRefreshLayout.isRefreshing = true
            page = 1
            initData()
        })
    }

    override fun initData() {
        mViewModel.largeRecycleList(page.toString(), status)
    }

    override fun initDataObserver() {
        mViewModel.large_data.observe(this, Observer { response ->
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

    fun callPhone() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneNumber}")))
        } else {
            ToastTools.showToast("手机号为空")
        }
    }
}
