/*
 * Shows the bulky-item orders page by page on PagedOrderFragment's list. initData asks the view
 * model for the current page, filtered by status. The observer hands each answer to showPage. A
 * row's child views go to LargeOrderItemChildClickListener, and callPhone dials the number that
 * listener left in phoneNumber.
 */
package com.lib.jiabao.view.main.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.order.LargeOrderResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.main.mine.adapter.LargeOrderAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel

/**
 * 大件家具订单: the bulky-item orders, paged; a row opens LargeDetailActivity.
 */
class LargeOrderFragment : PagedOrderFragment<OrderViewModel, LargeOrderResponse.ListBean>() {

    /**
     * Left empty, the same value goes with every page request.
     */
    private var status = ""

    var permissions = arrayOf(Manifest.permission.CALL_PHONE)
    // Set by LargeOrderItemChildClickListener from the tapped row.
    var phoneNumber = ""

    // Posted by the detail screen after a cancel or a payment.
    override val refreshKey = "refresh_large_order"

    override fun getLayoutId(): Int {
        return R.layout.large_order_fragment
    }

    /**
     * PagedOrderFragment calls this once in initView and keeps the result as adapter.
     */
    override fun createAdapter() = LargeOrderAdapter(R.layout.large_order_item)

    override fun initView() {
        super.initView()
        // Set after super.initView(), because the adapter only exists once the base class has
        // created it.
        adapter.setOnItemChildClickListener(LargeOrderItemChildClickListener(this))
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as LargeOrderResponse.ListBean
            val intent = Intent(requireActivity(), LargeDetailActivity::class.java)
            intent.putExtra("order_id", bean.id)
            startActivity(intent)
        }
    }

    override fun initData() {
        // page is kept by the base class: 1 after a refresh, one higher after each load-more.
        mViewModel.largeRecycleList(page.toString(), status)
    }

    override fun initDataObserver() {
        mViewModel.large_data.observe(this, Observer { response ->
            showPage(response.list, page < response.totalPage)
        })
    }

    /**
     * Opens the dialer with the number filled in rather than calling straight away; an empty
     * number only shows a toast.
     */
    fun callPhone() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneNumber}")))
        } else {
            ToastTools.showToast("手机号为空")
        }
    }
}
