package com.lib.jiabao.view.main.order

import android.content.Intent
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.order.RecycleResponse
import com.lib.jiabao.R
import com.lib.jiabao.view.main.mine.adapter.RecyclerOrderAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import com.lib.jiabao.view.main.order.normal.NormalWasteInfoActivity

/**
 * 站点回收订单: the station orders, paged; a row opens NormalWasteInfoActivity, its rating button the
 * rating screen.
 */
class RecyclerOrderFragment : PagedOrderFragment<OrderViewModel, RecycleResponse.ListBean>() {

    // Posted by the rating screen once a rating is sent.
    override val refreshKey = "refresh_station_order_list"

    override fun getLayoutId(): Int {
        return R.layout.recycler_order_fragment
    }

    override fun createAdapter() = RecyclerOrderAdapter(R.layout.recycler_order_item)

    override fun initView() {
        super.initView()
        adapter.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as RecycleResponse.ListBean
            // The key is upper-case "SERIAL" here, unlike the other order screens' "serial".
            startActivity(Intent(requireActivity(), NormalWasteInfoActivity::class.java).putExtra("SERIAL", bean.serial))
        }
    }

    override fun initData() {
        // Only the page is sent; this list has no status filter.
        mViewModel.recycleList(page.toString())
    }

    override fun initDataObserver() {
        mViewModel.data.observe(this, Observer { response ->
            // The list carries no page count: an empty page ends the loading.
            showPage(response.list, response.list.isNotEmpty())
        })
    }
}
