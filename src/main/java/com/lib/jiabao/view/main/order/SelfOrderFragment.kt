/*
 * Shows the drop-off orders page by page on PagedOrderFragment's list. initData requests the
 * current page with the status filter, and the observer passes each answer to showPage. Tapping a
 * row opens SelfOrderDetailActivity.
 */
package com.lib.jiabao.view.main.order

import android.content.Intent
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.order.SelfOrderResponse
import com.lib.jiabao.R
import com.lib.jiabao.view.main.mine.adapter.SelfOrderAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel

/**
 * 自助回收订单: the drop-off orders, paged; a row opens SelfOrderDetailActivity.
 */
class SelfOrderFragment : PagedOrderFragment<OrderViewModel, SelfOrderResponse.ListBean>() {

    // Empty string means every status.
    private var status = ""

    // Posted by the detail screen after a cancel.
    override val refreshKey = "refresh_self_order"

    override fun getLayoutId(): Int {
        return R.layout.self_order_fragment
    }

    override fun createAdapter() = SelfOrderAdapter(R.layout.self_order_item)

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as SelfOrderResponse.ListBean
            val intent = Intent(requireActivity(), SelfOrderDetailActivity::class.java)
            // The detail screen gets the serial and modifyStatus from this list instead of loading
            // them first.
            intent.putExtra("serial", bean.serial)
            intent.putExtra("modifyStatus", bean.modifyStatus)
            startActivity(intent)
        }
    }

    override fun initData() {
        // The page goes as a string; with status empty, orders of every status come back.
        mViewModel.selfRecyclerList(page.toString(), status)
    }

    override fun initDataObserver() {
        mViewModel.self_data.observe(this, Observer { response ->
            showPage(response.list, page < response.totalPage)
        })
    }
}
