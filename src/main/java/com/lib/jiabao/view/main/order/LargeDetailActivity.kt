/*
 * Shows one large-item recycling order, identified by the "order_id" intent extra, and lets the
 * user cancel it, reorder, pay, dial the collector or preview the order photos. initView sets up
 * the two lists and the click targets, then calls initData, which asks OrderViewModel for the
 * order detail, the green balance and the cancel reasons. The observers in initDataObserver render
 * those results and store the values that the click handlers read later: pay_money, pay_type,
 * serial, myBanlance, phoneNumber and reason_list. So paying or cancelling uses whatever the last
 * responses delivered. A successful cancel or payment posts "refresh_large_order" on LiveDataBus
 * and reloads, and a true "refresh_ui" event also reloads.
 */
package com.lib.jiabao.view.main.order

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnevik.modulebase.bus.LiveDataBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanlatro.httplib.model.MyGreenResponse
import com.lanlatro.httplib.model.ReasonItemResponse
import com.lanlatro.httplib.model.order.LargeDetailResponse
import com.lanlatro.httplib.utils.PermissionListener
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.GlideEngine
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.alipay.PayUtils
import com.lib.jiabao.util.setTextForeColor
import com.lib.jiabao.util.setTextForeColorAndFont
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.DetailImgAdapter
import com.lib.jiabao.view.main.mine.adapter.AppointDetailAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_large_detail.*

class LargeDetailActivity : BaseLifeCycleActivity<OrderViewModel>() {


    // List of the order's recycled items, created in initView; both the detail observer and the
    // rv_more expand toggle drive it through setController.
    private lateinit var adapter: AppointDetailAdapter<LargeDetailResponse.ListBean>
    // Created anew each time the cancel dialog is built; the dialog's confirm handler reads the
    // selected reason and the free-text reason from it.
    private var reason_adapter: ReasonListAdapter? = null
    private lateinit var imgAdapter: DetailImgAdapter
    private var dialog: CustomDialog? = null
    // Whether the item list is currently expanded; flipped only by tapping rv_more.
    private var is_expand = false
    // Count of items beyond the first three, e.g. 5 items gives 2; kept so that collapsing can
    // restore the "还有N种回收品类" label.
    private var num = 0
    private var reason_recyclerView: RecyclerView? = null
    // Requested through requestRunPermission before callPhone runs.
    private var permissions = arrayOf(Manifest.permission.CALL_PHONE)
    private var order_id = ""
    private var phoneNumber = ""
    private var myBanlance = ""
    // Order serial from the last detail response, passed to PayUtils as the order reference.
    private var serial = ""
    // Amount handed to PayUtils: actual_amount or total_amount for status 4 depending on
    // charge_type, and diff_amount for status 13.
    private var pay_money = ""
    // Sent to PayUtils as a string: 1 for a normal payment (status 4) and 2 for the difference
    // payment (status 13).
    private var pay_type = 1
    // Filled by the cancel_reason_data observer; the cancel button only opens its dialog when this
    // is non-empty.
    private var reason_list: MutableList<ReasonItemResponse> = ArrayList()

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.v2_main_grade_color)
    }

    // LocalMedia entries built from the comma-separated image paths, in the same order as
    // imgAdapter's data, so a tapped position indexes the same photo in the preview.
    var picture: MutableList<LocalMedia> = ArrayList()
    override fun initView() {
        super.initView()
        // Concatenating with "" turns a missing extra into the text "null" instead of a null
        // String.
        order_id = "" + intent.getStringExtra("order_id")
        adapter = AppointDetailAdapter(R.layout.appoint_detail_item)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        imgAdapter = DetailImgAdapter(R.layout.detail_img_item)
        val linearLayoutManager = LinearLayoutManager(this)
        // Photos scroll horizontally in one row.
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        img_recyclerView.layoutManager = linearLayoutManager
        img_recyclerView.adapter = imgAdapter
        // Each of these views is routed to onClick below.
        setOnClickListeners(iv_back, tv_cancel, tv_again, tv_pay, tv_contact, rv_more)
        initData()
        // Only a true value reloads the order; false leaves the screen as it is.
        LiveDataBus.get().with("refresh_ui", Boolean::class.java).observe(this, object : Observer<Boolean?> {
            override fun onChanged(b: Boolean?) {
                if (b!!) {
                    initData()
                }
            }

        })
        imgAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Opens a full-screen preview of all order photos, starting at the tapped
                // position.
                PictureSelector.create(this@LargeDetailActivity)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, picture)
            }


        })
    }

    // Fires three independent requests; each result arrives through its own LiveData observed in
    // initDataObserver.
    private fun initData() {
        mViewModel.getLargeDetail(order_id)
        mViewModel.getMyGreenBin()
        mViewModel.cancelReasonList()
    }

    override fun initDataObserver() {
        mViewModel.large_detail_data.observe(this, object : Observer<LargeDetailResponse?> {
            override fun onChanged(response: LargeDetailResponse?) {
                // The span from total_amount.length to length + 1 covers exactly the trailing "元";
                // for "120", that is index 3 to 4.
                tv_income.text = setTextForeColorAndFont(
                    "" + response!!.total_amount + "元",
                    response.total_amount.length,
                    response.total_amount.length + 1,
                    resources.getColor(R.color.v2_font_FE4A4B), 14
                )
                // Each known status hides all optional rows through resetVisibility and then shows
                // only the rows and buttons for that state.
                if (response.status == "1") { //待接单
                    tv_status.text = "待接单"
                    if (response.is_overtime() == "1") {
                        val s = "原定" + response.appointment_start_time + "-" + response.appointment_end_time + "的订单已超时，系统将在24小时内取消订单。给您带来不便，请见谅！"
                        // "原定" is 2 characters, so the span covers start time, "-" and end time;
                        // with "09:00" and "11:00" it runs from 2 to 13.
                        tv_info.text = setTextForeColor(
                            s,
                            2,
                            2 + (response.appointment_start_time.length + response.appointment_end_time.length + 1),
                            resources.getColor(R.color.v2_font_FE4A4B)
                        )
                    } else {
                        tv_info.text = "请耐心等候哦，我们的回收人员正在陆续接单中啦~"
                    }
                    tv_order_time.text = response.pay_time?.trim()
                    resetVisibility()
                    tv_cancel.visibility = View.VISIBLE
                    tv_again.visibility = View.VISIBLE
                    rv_predict.visibility = View.VISIBLE
                    rv_order_time.visibility = View.VISIBLE
                } else if (response.status == "2") {//待上门
                    tv_status.text = "待上门"
                    if (response.is_overtime() == "1") {
                        tv_info.text = "已超时，我们正在加快处理，请您耐心等待或取消订单。"
                    } else {
                        tv_info.text = "请耐心等候哦，我们的回收人员正在赶来的路上哦~"
                    }
                    tv_order_time.text = response.pay_time?.trim()
                    resetVisibility()
                    tv_cancel.visibility = View.VISIBLE
                    tv_again.visibility = View.VISIBLE
                    rv_predict.visibility = View.VISIBLE
                    rv_recycler_info.visibility = View.VISIBLE
                    rv_order_time.visibility = View.VISIBLE
                    rv_receive_time.visibility = View.VISIBLE
                } else if (response.status == "4") { //待支付
                    pay_type = 1
                    tv_status.text = "待支付"
                    tv_info.text = "订单已提交，请尽快完成支付。"
                    resetVisibility()
                    tv_cancel.visibility = View.VISIBLE
                    tv_pay.visibility = View.VISIBLE
                    rv_predict.visibility = View.VISIBLE
                    if (response.charge_type == "1") {
                        pay_money = response.actual_amount
                        rv_recycler_info.visibility = View.VISIBLE
                        tv_income_text.text = "实付金额："
                        tv_income.text = setTextForeColorAndFont(
                            "" + response.actual_amount + "元",
                            response.actual_amount.length,
                            response.actual_amount.length + 1,
                            resources.getColor(R.color.v2_font_FE4A4B), 14
                        )
                        rv_receive_time.visibility = View.VISIBLE
                        rv_door_time.visibility = View.VISIBLE
                    } else {
                        pay_money = response.total_amount
                        tv_income_text.text = "预估费用："
                        tv_income.text = setTextForeColorAndFont(
                            "" + response.total_amount + "元",
                            response.total_amount.length,
                            response.total_amount.length + 1,
                            resources.getColor(R.color.v2_font_FE4A4B), 14
                        )
                    }
                } else if (response.status == "13") { //待支付
                    pay_type = 2
                    tv_status.text = "待支付"
                    tv_info.text = "请尽快完成支付。"
                    tv_order_time.text = response.pay_time?.trim()
                    tv_total_money.text = "" + response.actual_amount + "元"
                    tv_finished_pay.text = "" + response.total_amount + "元"
                    tv_tag.text = "补差价"
                    tv_diff_text.text = "支付金额"
                    tv_exit_money.text = "" + response.diff_amount + "元"
                    pay_money = response.diff_amount
                    resetVisibility()
                    tv_pay.visibility = View.VISIBLE
                    rv_recycler_info.visibility = View.VISIBLE
                    rv_diff_pay.visibility = View.VISIBLE
                    rv_diff_money.visibility = View.VISIBLE
                    rv_order_time.visibility = View.VISIBLE
                    rv_receive_time.visibility = View.VISIBLE
                    rv_door_time.visibility = View.VISIBLE
                } else if (response.status == "6") { //已完成
                    tv_status.text = "已完成"
                    tv_info.text = "本次预约上门回收已经完成啦～"
                    resetVisibility()
                    tv_again.visibility = View.VISIBLE
                    rv_recycler_info.visibility = View.VISIBLE
                    rv_receive_time.visibility = View.VISIBLE
                    rv_door_time.visibility = View.VISIBLE
                    if (response.charge_type == "1") {
                        rv_predict.visibility = View.VISIBLE
                        rv_pay_time.visibility = View.VISIBLE
                        tv_income_text.text = "实付金额："
                        tv_income.text = setTextForeColorAndFont(
                            "" + response.actual_amount + "元",
                            response.actual_amount.length,
                            response.actual_amount.length + 1,
                            resources.getColor(R.color.v2_font_FE4A4B), 14
                        )
                        tv_pay_time.text = response.pay_time?.trim()
                    } else {
                        rv_diff_pay.visibility = View.VISIBLE
                        rv_order_time.visibility = View.VISIBLE
                    }
                    if (response.confirm_type == "0") {
                        rv_diff_money.visibility = View.GONE
                        tv_pay_time.text = response.pay_time?.trim()
                    } else if (response.confirm_type == "1") {
                        rv_diff_money.visibility = View.VISIBLE
                        tv_tag.text = "补差费"
                        tv_diff_text.text = "支付金额"
                        tv_exit_money.text = "" + response.diff_amount + "元"
                        rv_pay_time.visibility = View.VISIBLE
                        rv_finish_time.visibility = View.VISIBLE
                        tv_pay_time.text = response.diff_time?.trim()
                    } else {
                        rv_diff_money.visibility = View.VISIBLE
                        tv_tag.text = "退差费"
                        tv_diff_text.text = "退款金额"
                        tv_exit_money.text = "" + response.diff_amount + "元"
                        tv_exit_sn.text = response.refund_flow
                        rv_exit_time.visibility = View.VISIBLE
                        rv_exit_sn.visibility = View.VISIBLE
                        tv_pay_time.text = response.diff_time?.trim()
                        tv_exit_time.text = response.diff_time?.trim()
                    }
                    tv_total_money.text = "" + response.actual_amount + "元"
                    tv_finished_pay.text = "" + response.total_amount + "元"
                } else if (response.status == "5") { //已取消
                    tv_status.text = "已取消"
                    tv_info.text = "取消原因：" + response.cancle_reason
                    resetVisibility()
                    tv_again.visibility = View.VISIBLE
                    rv_predict.visibility = View.VISIBLE
                    rv_cancel_time.visibility = View.VISIBLE
                }
                // Applied after the status branch, so charge_type "1" hides the order-time row for
                // every status.
                if (response.charge_type == "1") {
                    rv_order_time.visibility = View.GONE
                }
                // All time fields are filled whatever the status; whether they are seen depends
                // only on the visibility set above.
                tv_order_time.text = response.pay_time?.trim()
                tv_receive_time.text = response.receive_time?.trim()
                tv_door_time.text = response.arrive_time?.trim()
                tv_finish_time.text = response.updated_at?.trim()
                tv_cancel_time.text = response.updated_at?.trim()
                phoneNumber = response.recycling_user_phone
                tv_name.text = response.recycling_user_name
                tv_time.text = response.time_label
                // Zone name and floor are joined without a separator.
                tv_address.text = response.address.zone_name + response.address.floor
                tv_user_info.text = response.address.name + " " + response.address.phone
                tv_num.text = response.item_count + "件"
                tv_floor_label.text = response.storey_fee_label
                tv_floor_price.text = response.storey_fee + "元"
                tv_floor_text.text = "楼层费（" + response.storey_fee_label + "）"
                // Empty remarks show a grey "未填写" placeholder instead of the text in dark colour.
                if (!TextUtils.isEmpty(response.remarks)) {
                    tv_remarks.text = response.remarks
                    tv_remarks.setTextColor(resources.getColor(R.color.color_333333))
                } else {
                    tv_remarks.text = "未填写"
                    tv_remarks.setTextColor(resources.getColor(R.color.v2_font_7C7E80))
                }
                tv_serial.text = response.serial
                tv_create_time.text = response.created_at.trim()
                // The same comma-split paths feed both the preview list and the thumbnail adapter,
                // keeping their positions aligned.
                if (!TextUtils.isEmpty(response.image)) {
                    picture.clear()
                    for (path in response.image.split(",")) {
                        val imageBean = LocalMedia()
                        imageBean.path = path
                        imageBean.compressPath = path
                        picture.add(imageBean)
                    }
                    tv_empty_picture.visibility = View.GONE
                    var arrays = response.image.split(",")
                    imgAdapter.setNewData(arrays)
                    imgAdapter.notifyDataSetChanged()
                } else {
                    tv_empty_picture.visibility = View.VISIBLE
                }

                adapter.setNewData(response.order_detail)
                // With more than three items, the list is put in collapsed mode and the toggle row
                // shows how many are hidden; with three or fewer, the toggle row is hidden.
                if (response.order_detail.size > 3) {
                    num = response.order_detail.size - 3
                    adapter.setController(true)
                    rv_more.visibility = View.VISIBLE
                    tv_more.text = "还有" + num + "种回收品类"
                } else {
                    adapter.setController(false)
                    rv_more.visibility = View.GONE
                }
                adapter.notifyDataSetChanged()
                // Stored for the payment call made from tv_pay.
                serial = response.serial
            }

        })
        // Replaces the cached reasons with each new response, so repeated loads do not add
        // duplicates.
        mViewModel.cancel_reason_data.observe(this, object : Observer<List<ReasonItemResponse>?> {
            override fun onChanged(reasonItemResponses: List<ReasonItemResponse>?) {
                reason_list.clear()
                reason_list.addAll(reasonItemResponses!!)

            }

        })
        // After a cancel succeeds, other screens listening on "refresh_large_order" are told to
        // refresh, and this screen reloads to show the cancelled state.
        mViewModel.cancel_data.observe(this, object : Observer<Any?> {
            override fun onChanged(o: Any?) {
                CustomToast.show("订单取消成功")
                LiveDataBus.get().with("refresh_large_order").postValue(true)
                initData()
            }

        })
        // The balance is kept only to pass to PayUtils when the user pays.
        mViewModel.greenData.observe(this, object : Observer<MyGreenResponse?> {
            override fun onChanged(myGreenResponse: MyGreenResponse?) {
                myBanlance = myGreenResponse!!.balance
            }

        })
    }

    // Hides every action button and optional row so that each status branch starts from the same
    // state; rv_diff_money and tv_empty_picture are not touched here and are set elsewhere.
    private fun resetVisibility() {
        tv_cancel.visibility = View.GONE
        tv_again.visibility = View.GONE
        tv_pay.visibility = View.GONE
        rv_predict.visibility = View.GONE
        rv_diff_pay.visibility = View.GONE
        rv_predict.visibility = View.GONE
        rv_cancel_time.visibility = View.GONE
        rv_order_time.visibility = View.GONE
        rv_receive_time.visibility = View.GONE
        rv_door_time.visibility = View.GONE
        rv_exit_time.visibility = View.GONE
        rv_exit_sn.visibility = View.GONE
        rv_pay_time.visibility = View.GONE
        rv_finish_time.visibility = View.GONE
        rv_recycler_info.visibility = View.GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_large_detail
    }

    // Dispatches the clicks for all views registered in initView.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> finish()
            // callPhone runs only when the runtime permission is granted; a denial just shows a
            // toast.
            R.id.tv_contact -> requestRunPermission(permissions, object : PermissionListener {
                override fun onGranted() {
                    callPhone()
                }

                override fun onDenied(deniedPermission: List<String?>) {
                    ToastTools.showToast("请在设置中打开权限，否则会影响你相关功能的使用")
                }

            })
            // Toggles between the full item list with an up arrow and "收起", and the collapsed list
            // with a down arrow and the hidden-item count.
            R.id.rv_more -> {
                if (!is_expand) {
                    is_expand = true
                    adapter.setController(false)
                    adapter.notifyDataSetChanged()
                    tv_more.text = "收起"
                    val drawable = resources.getDrawable(R.mipmap.up_arrow_24)
                    // setCompoundDrawables draws with the drawable's own bounds, so they must be
                    // set first or the icon would not appear.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_more.setCompoundDrawables(null, null, drawable, null) //设置右图标
                } else {
                    is_expand = false
                    adapter.setController(true)
                    adapter.notifyDataSetChanged()
                    tv_more.text = "还有" + num + "种回收品类"
                    val drawable = resources.getDrawable(R.mipmap.down_arrow_24)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_more.setCompoundDrawables(null, null, drawable, null) //设置右图标
                }
            }
            R.id.tv_cancel -> {
                // Reasons come from the request in initData; until they arrive, the button only
                // shows a toast.
                if (reason_list.isNotEmpty()) {
                    dialog = CustomDialog.Builder(this)
                        .view(R.layout.dialog_cancel_reason)
                        .style(R.style.dialog)
                        .gravity(Gravity.BOTTOM)
                        .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .addViewOnclick(R.id.iv_close, object : View.OnClickListener {
                            override fun onClick(view: View) {
                                dialog?.dismiss()
                            }

                        })
                        .addViewOnclick(R.id.tv_confirm, object : View.OnClickListener {
                            // Scans every reason; the last one, when selected, requires free text.
                            // If several were selected, the last selected one supplies reason_id,
                            // and other_reason is always taken from the adapter's text field.
                            override fun onClick(view: View?) {
                                var reason_id = ""
                                var other_reason = ""
                                for (i in 0 until reason_adapter!!.data.size) {
                                    if (reason_adapter!!.data[i].isSelect && i == reason_adapter!!.data.size - 1) {
                                        if (TextUtils.isEmpty(reason_adapter?.other_reason_text.toString())) {
                                            ToastTools.showToast("请填写具体取消原因")
                                            return
                                        }
                                    }
                                    if (reason_adapter!!.data[i].isSelect) {
                                        reason_id = reason_adapter!!.data[i].id
                                        other_reason = reason_adapter?.other_reason_text.toString()
                                    }
                                }
                                // With nothing selected, the dialog stays open and no request is
                                // sent.
                                if (reason_id.isEmpty()) {
                                    ToastTools.showToast("请选择取消原因")
                                    return
                                }
                                // The result comes back through the cancel_data observer, which
                                // refreshes the screen.
                                dialog?.dismiss()
                                mViewModel.cancelLargeRecycling(order_id, reason_id, other_reason)
                            }
                        })
                        .build()
                    dialog?.show()
                    // Looked up after show() so that the dialog's content views exist.
                    val confirm_view = dialog?.findViewById<TextView>(R.id.tv_confirm)
                    dialog?.findViewById<View>(R.id.tv_submit)?.visibility = View.GONE // the appointment detail's button
                    reason_recyclerView = dialog?.findViewById(R.id.reason_recyclerView)
                    reason_recyclerView?.layoutManager = LinearLayoutManager(this)
                    // Each tap on a reason resets the confirm button's background.
                    reason_adapter = ReasonListAdapter(R.layout.dialog_cancel_item, object : ClickCallBack {
                        override fun onClick(pos: Int) {
                            if (pos == 2) {
                                confirm_view?.background = resources.getDrawable(R.drawable.corner_24686d_bg)
                            } else {
                                confirm_view?.background = resources.getDrawable(R.drawable.corner_24686d_bg)
                            }
                        }
                    })
                    reason_recyclerView?.adapter = reason_adapter

                    // The dialog list shows the cached reasons from reason_list.
                    reason_adapter?.setNewData(reason_list)
                    reason_adapter?.notifyDataSetChanged()

                } else {
                    ToastTools.showToast("暂无取消原因可选")
                }
            }
            R.id.tv_again -> {
                // Opens the appointment screen with origin 1 to place a new order.
                val intent = Intent(this, AppointRecyclingActivity::class.java)
                intent.putExtra("origin", 1)
                startActivity(intent)
            }
            R.id.tv_pay -> {
                // Uses the amount, serial and payment type stored by the detail observer and the
                // balance from the green-bin observer; on success it broadcasts a refresh and
                // reloads, and a failure changes nothing here.
                payUtils.executePay(this, tv_pay, myBanlance, pay_money, serial, "" + pay_type, "1", "", object : PayUtils.PayResult {
                    override fun onPaySuccess() {
                        LiveDataBus.get().with("refresh_large_order").postValue(true)
                        initData()
                    }

                    override fun onPayFail() {}
                })
            }
        }
    }

    // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed without
    // the user's action; an empty number shows a toast instead.
    private fun callPhone() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } else {
            ToastTools.showToast("手机号为空")
        }
    }

    // Created on the first payment tap and reused for later payments.
    private val payUtils: PayUtils by lazy { PayUtils() }

}
