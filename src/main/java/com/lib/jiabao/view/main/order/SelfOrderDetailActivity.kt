/*
 * Shows one self-service recycling order: initView reads the order serial and a modify flag from
 * the launching intent and asks OrderViewModel for the detail, and the self_detail_data observer
 * then fills the status, income figures, address, cabinet and category list. The cancel button has
 * two roles, chosen by the last loaded data: a confirmation dialog that asks the view model to
 * cancel, or a dialer for a fixed number when a completed order was modified. A successful cancel
 * broadcasts a refresh and reloads the same detail, so the observer runs again. The category list
 * can be collapsed to three rows and expanded through rv_more.
 */
package com.lib.jiabao.view.main.order

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.utils.PermissionListener
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.setTextForeColorAndFont
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.mine.adapter.SelfDetailAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel

import kotlinx.android.synthetic.main.activity_self_order_detail.*

class SelfOrderDetailActivity : BaseLifeCycleActivity<OrderViewModel>() {
    // Read from the intent and used both to load the detail and to cancel the order.
    private var serial = ""
    private lateinit var adapter: SelfDetailAdapter
    // Changed only by rv_more clicks and is not reset when new data arrives.
    private var is_expand = false
    // Number of categories hidden while the list is collapsed
    private var num = 0
    private var permissions = arrayOf(Manifest.permission.CALL_PHONE)
    // Recycler phone copied from the latest detail; it stays empty until the first load arrives.
    private var phone = ""
    // Kept in a field so the dialog's own button listeners can dismiss it.
    private var dialog: CustomDialog? = null
    // True when the completed order was modified; the cancel button then becomes a complaint call
    private var is_flag = false
    private var modifyStatus = ""
    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.v2_bottom_bg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_self_order_detail
    }

    override fun initView() {
        super.initView()
        // getStringExtra is nullable, and toString turns a missing extra into the text "null"; a
        // missing modifyStatus therefore never equals "1".
        serial = intent.getStringExtra("serial").toString()
        modifyStatus = intent.getStringExtra("modifyStatus").toString()
        adapter = SelfDetailAdapter(R.layout.appoint_detail_item)

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // Clicks on these views are handled in onClick below.
        setOnClickListeners(iv_back, tv_cancel, tv_again, rv_more)
        // Loads only after the adapter is attached, because the observer writes into it.
        initData()
    }

    private fun initData() {
        mViewModel.getSelfDetail(serial)
    }

    override fun initDataObserver() {
        mViewModel.self_detail_data.observe(this, Observer {
            // Each emission rebuilds the screen, so the flag and the three labels are reset first;
            // only status 6 changes them again.
            is_flag = false
            income_text.text = "预计收益"
            tv_estimate_text.text = "预估卖货收益"
            tv_service_text.text = "预估服务费"
            // Statuses other than 2, 8, 5 and 6 match no branch and leave status text and the
            // cancel button as the layout or previous emission left them.
            when {
                it.status == "2" || it.status == "8" -> {
                    tv_status.text = "待支付"
                    tv_info.text = "管家正在核算中，请耐心等待。"
                    tv_cancel.visibility = View.VISIBLE
                    tv_cancel.text = "取消订单"
                    rv_finish.visibility = View.GONE
                }
                it.status == "5" -> {
                    tv_status.text = "已取消"
                    tv_info.text = "本次自助回收订单已取消"
                    tv_cancel.visibility = View.GONE
                    tv_cancel.text = "取消订单"
                    rv_finish.visibility = View.GONE
                }
                it.status == "6" -> {
                    income_text.text = "实际收益"
                    tv_estimate_text.text = "卖货收益"
                    tv_service_text.text = "服务费"
                    tv_status.text = "已完成"
                    // modifyStatus comes from the intent, not from the loaded data, so it stays
                    // the same across reloads.
                    if (modifyStatus == "1"){
                        is_flag = true
                        tv_info.text = "您的订单已被修改，如有疑问，请联系管家或拨打客服电话投诉。"
                        tv_cancel.visibility = View.VISIBLE
                        tv_cancel.text ="去投诉"
                    }else{
                        tv_info.text = "本次自助回收订单已完成"
                        tv_cancel.visibility = View.GONE
                    }
                    rv_finish.visibility = View.VISIBLE
                }
            }
            // With a service fee, actualAmount is shown as sale income and real_amount as the
            // total; without one, actualAmount alone becomes the total.
            if (it.is_service_fee == "1") {
                rv_estimate_income.visibility = View.VISIBLE
                rv_service_fee.visibility = View.VISIBLE
                tv_estimate_income.text = ConvertRateUtils.execute(it.actualAmount) + "绿叶币"
                tv_service_fee.text = ConvertRateUtils.execute(it.service_fee) + "绿叶币"
                // The start and end indices cover exactly the three-character suffix, e.g. an
                // amount "12.5" (length 4) styles characters 4 to 7, so only the suffix gets the
                // color and size 14.
                tv_income.text = setTextForeColorAndFont(
                    ConvertRateUtils.execute(it.real_amount) + "绿叶币",
                    ConvertRateUtils.execute(it.real_amount).length,
                    ConvertRateUtils.execute(it.real_amount).length + 3,
                    resources.getColor(R.color.v2_font_FE4A4B), 14
                )

            } else {
                rv_estimate_income.visibility = View.GONE
                rv_service_fee.visibility = View.GONE
                tv_income.text = setTextForeColorAndFont(
                    ConvertRateUtils.execute(it.actualAmount) + "绿叶币",
                    ConvertRateUtils.execute(it.actualAmount).length,
                    ConvertRateUtils.execute(it.actualAmount).length + 3,
                    resources.getColor(R.color.v2_font_FE4A4B), 14
                )
            }
            phone = it.recyclingPhone
            tv_block.text = it.block
            tv_block_info.text = it.address
            tv_order_sn.text = it.serial
            // Hidden when cabinetNo is null or empty, but its text is still set below.
            if (TextUtils.isEmpty(it.cabinetNo)) {
                rv_box_info.visibility = View.GONE
            } else {
                rv_box_info.visibility = View.VISIBLE
            }
            tv_order_box_number.text = it.cabinetNo
            tv_order_user.text = it.recyclingName

            tv_order_time.text = it.createdAt
            tv_finish_time.text = it.updatedAt
            adapter.setNewData(it.orderList)
            // More than three categories enables the toggle, e.g. 5 entries give num 2; three or
            // fewer hide rv_more.
            if (it.orderList.size > 3) {
                num = it.orderList.size - 3
                adapter.setController(true)
                rv_more.visibility = View.VISIBLE
                tv_more.text = "还有" + num + "种回收品类"
            } else {
                adapter.setController(false)
                rv_more.visibility = View.GONE
            }
            // setController changes adapter state, and this refresh redraws the rows with it.
            adapter.notifyDataSetChanged()
        })

        mViewModel.cancel_data.observe(this, Observer {
            CustomToast.show("订单取消成功")
            // Screens observing "refresh_self_order" are told to reload, and this screen reloads
            // to show the new status.
            LiveDataBus.get().with("refresh_self_order").postValue(true)
            initData()
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_cancel -> {
                // Uses the flag from the last render of the detail.
                if (is_flag){
                    requestRunPermission(permissions, object : PermissionListener {
                        override fun onGranted() {
                            // Dials a fixed number rather than the recycler's phone.
                            callPhone("400-000-0000")
                        }

                        override fun onDenied(deniedPermission: List<String>) {
                            ToastTools.showToast("请在设置中打开权限，否则会影响你相关功能的使用")
                        }
                    })
                }else{
                    // A new dialog is built on each click and replaces the field.
                    dialog = CustomDialog.Builder(this)
                        .view(R.layout.order_cancel_dialog)
                        .style(R.style.dialog)
                        .widthdp(320)
                        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .addViewOnclick(R.id.tv_cancel, object : View.OnClickListener {
                            override fun onClick(v: android.view.View?) {
                                dialog?.dismiss()
                            }
                        })
                        .addViewOnclick(R.id.iv_close, object : View.OnClickListener {
                            override fun onClick(v: android.view.View?) {
                                dialog?.dismiss()
                            }
                        })
                        .addViewOnclick(R.id.tv_again_cancel, object : View.OnClickListener {
                            override fun onClick(v: android.view.View?) {
                                dialog?.dismiss()
                                // The dialog is closed before the request, and the result arrives
                                // through the cancel_data observer.
                                mViewModel.cancelSelfRecycling(serial)
                            }
                        })
                        .build()
                    dialog?.show()

                }

            }
            R.id.tv_again -> {
                requestRunPermission(permissions, object : PermissionListener {
                    override fun onGranted() {
                        // Uses the phone from the last loaded detail; before the first load it is
                        // empty and callPhone only shows a toast.
                        callPhone(phone)
                    }

                    override fun onDenied(deniedPermission: List<String>) {
                        ToastTools.showToast("请在设置中打开权限，否则会影响你相关功能的使用")
                    }
                })
            }
            R.id.rv_more -> {
                if (!is_expand) {
                    is_expand = true
                    // false shows the full list and true the collapsed one, matching how the
                    // observer set it for more than three items.
                    adapter.setController(false)
                    adapter.notifyDataSetChanged()
                    tv_more.text = "收起"
                    val drawable = resources.getDrawable(R.mipmap.up_arrow_24)
                    // setCompoundDrawables uses the bounds already on the drawable, so they must
                    // be set first or it draws with no size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_more.setCompoundDrawables(null, null, drawable, null)
                } else {
                    is_expand = false
                    adapter.setController(true)
                    adapter.notifyDataSetChanged()
                    // num is the hidden count from the last load.
                    tv_more.text = "还有" + num + "种回收品类"
                    val drawable = resources.getDrawable(R.mipmap.down_arrow_24)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_more.setCompoundDrawables(null, null, drawable, null)
                }
            }
        }
    }

    private fun callPhone(phone: String) {
        if (!TextUtils.isEmpty(phone)) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            var intent: Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
            startActivity(intent)
        } else {
            ToastTools.showToast("手机号为空")
        }
    }

}
