/*
 * Shows a paged, filterable list of appointment orders. initView sets up the adapter and listeners
 * and turns the refresh spinner on. initData asks OrderViewModel for the current page and status,
 * and the appoint_data observer renders each reply. The spinner's state is the shared switch:
 * while it shows, the observer replaces the list and sets the empty view; otherwise it appends a
 * load-more page. Reloads from a pull, a tab change, refreshUi or the bus event all restart at
 * page 1 with the spinner showing, and row buttons store a contact number in phoneNumber for
 * callPhone to dial.
 */
package com.lib.jiabao.view.main.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.RadioGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.order.AppointOrderResponse
import com.jude.easyrecyclerview.decoration.DividerDecoration
import com.lib.jiabao.R
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.adapter.AppointOrderAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import kotlinx.android.synthetic.main.appoint_order_fragment.*

class AppointOrderFragment : BaseLifeCycleFragment<OrderViewModel>() {

    private lateinit var adapter: AppointOrderAdapter

    var permissions = arrayOf(
        Manifest.permission.CALL_PHONE
    )

    private var page = 1
    private var status = "" //状态[1=待接单,2=待上门,3=待上传,4=待维修工或技能工作人员确认,5=已取消,6=已完成]
    // Set from the tapped row before the permission request; callPhone shows a toast instead of
    // dialing when it is empty.
    var phoneNumber = ""

    override fun getLayoutId(): Int {
        return R.layout.appoint_order_fragment
    }

    override fun initView() {
        super.initView()
        adapter = AppointOrderAdapter(R.layout.appoint_order_item)
        recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerDecoration(requireContext().resources.getColor(R.color.v2_bottom_bg), DensityUtil.dip2px(10f)))
        // Starts with the spinner on so the first response counts as a fresh load: it replaces the
        // list and decides the empty view.
        swipeRefreshLayout.isRefreshing = true
        initListener()
    }

    override fun initData() {
        // Both values go out as strings; the all tab sends an empty status.
        mViewModel.appointList(page.toString(), status)
    }

    fun refreshUi(){
        swipeRefreshLayout.isRefreshing = true
        page = 1
        initData()
    }

    override fun initDataObserver() {
        mViewModel.appoint_data.observe(this, Observer { response ->
            if (swipeRefreshLayout.isRefreshing) {
                swipeRefreshLayout.isRefreshing = false
                adapter.setNewData(response.list)
                adapter.notifyDataSetChanged()
                // Visibility is decided only on a fresh load; an empty load-more page leaves the
                // list as it is.
                if (response.list.isNotEmpty()) {
                    swipeRefreshLayout.visibility = View.VISIBLE
                    ll_empty.visibility = View.GONE
                } else {
                    swipeRefreshLayout.visibility = View.GONE
                    ll_empty.visibility = View.VISIBLE
                }
            } else {
                adapter.addData(response.list)
                adapter.notifyDataSetChanged()
                // Marks the pending load-more as finished so the adapter can trigger the next one.
                adapter.loadMoreComplete()
            }

            // Example: on page 2 with totalPage 3, load-more stays on; on page 3 of 3 it turns
            // off, so scrolling to the end fetches nothing more.
            if (page < response.totalPage) {
                adapter.setEnableLoadMore(true)
            } else {
                adapter.setEnableLoadMore(false)
            }
        })
    }

    private fun initListener() {
        swipeRefreshLayout.setOnRefreshListener {
            // The widget has already turned the spinner on for a pull, so the response replaces
            // the list.
            page = 1
            initData()
        }

        adapter.setOnLoadMoreListener {
            // The spinner is off here, so the response for this page is appended.
            page++
            initData()
        }

        // Each tab sets its status code, restarts at page 1 and turns the spinner on; without the
        // spinner, the observer would append the new filter's rows to the old ones.
        top_tab.setOnCheckedChangeListener { group: RadioGroup?, checkedId: Int ->
            when (checkedId) {
                R.id.radio_all -> {
                    status = ""
                    page = 1
                    swipeRefreshLayout.isRefreshing = true
                    initData()
                }
                R.id.radio_pend_order -> {
                    status = "1"
                    page = 1
                    swipeRefreshLayout.isRefreshing = true
                    initData()
                }
                R.id.radio_to_come -> {
                    status = "2"
                    page = 1
                    swipeRefreshLayout.isRefreshing = true
                    initData()
                }
                R.id.radio_wait_pay -> {
                    status = "4"
                    page = 1
                    swipeRefreshLayout.isRefreshing = true
                    initData()
                }
                R.id.radio_finish -> {
                    status = "6"
                    page = 1
                    swipeRefreshLayout.isRefreshing = true
                    initData()
                }
                R.id.radio_cancel -> {
                    status = "5"
                    page = 1
                    swipeRefreshLayout.isRefreshing = true
                    initData()
                }
            }
        }

        adapter.setOnItemChildClickListener { adapter, view, position ->
            val bean: AppointOrderResponse.ListBean = adapter!!.data[position] as AppointOrderResponse.ListBean
            // Orders with order_type "3" use assign_emp_mobile; all others use
            // recycling_user_phone.
            if (bean.order_type == "3") {
                phoneNumber = bean.assign_emp_mobile
            } else {
                phoneNumber = bean.recycling_user_phone
            }
            when (view!!.id) {
                // phoneNumber is already set for this row, so callPhone dials the tapped order's
                // contact.
                R.id.tv_order_top_call -> {
                    (requireActivity() as MyOrderActivity).requestRunPermission(
                        permissions,
                        AppointCallPermissionListener(this)
                    )
                }
                R.id.tv_assess -> {
                    val intent = Intent(requireActivity(), OrderRatingBarActivity::class.java)
                    intent.putExtra("is_comment", bean.is_comment)
                    intent.putExtra("serial", bean.serial)
                    intent.putExtra("recycling_id", bean.recycling_id)
                    intent.putExtra("type", "0")
                    startActivity(intent)
                }
            }
        }

        adapter.setOnItemClickListener { adapter, view, position ->
            val bean: AppointOrderResponse.ListBean = adapter!!.data[position] as AppointOrderResponse.ListBean
            val intent = Intent(requireActivity(), AppointDetailActivity::class.java)
            intent.putExtra("serial", bean.serial)
            startActivity(intent)
        }

        // Other screens can post to this bus key to force a full reload from page 1.
        LiveDataBus.get().with("refresh_appoint_order")
            .observe(this, Observer {
                swipeRefreshLayout.isRefreshing = true
                page = 1
                initData()
            })
    }

    // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
    // call.
    fun callPhone() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${phoneNumber}")))
        } else {
            ToastTools.showToast("手机号为空")
        }
    }
}
