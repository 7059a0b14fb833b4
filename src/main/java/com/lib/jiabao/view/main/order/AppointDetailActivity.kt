/*
 * Shows one appointment recycling order, fetched by the serial passed in the launching intent, and
 * lets the user cancel it, book again, call the recycler, rate the order, and view or copy its
 * tracking details. initView binds the category list and the photo strip, registers the click
 * targets and calls initData, which asks OrderViewModel for the order detail and the cancel
 * reasons. The detail observer redraws the whole screen, first by status and then by order_from,
 * and stores the values (phone, order source, comment flag, logistics) that onClick reads later. A
 * successful cancel posts on the "refresh_appoint_order" bus key, which this screen also observes
 * to run initData again and redraw.
 */
package com.lib.jiabao.view.main.order

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calnevik.modulebase.bus.LiveDataBus
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.ReasonItemResponse
import com.lanlatro.httplib.model.order.AppointDetailResponse
import com.lanlatro.httplib.utils.PermissionListener
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.util.GlideEngine
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.setTextForeColor
import com.lib.jiabao.util.setTextForeColorAndFont
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity
import com.lib.jiabao.view.main.home.appointrecycling.TextileRecyclingActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.DetailImgAdapter
import com.lib.jiabao.view.main.mine.adapter.AppointDetailAdapter
import com.lib.jiabao.view.main.mine.viewmodel.OrderViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLLinearLayout
import com.noober.background.view.BLRelativeLayout
import com.noober.background.view.BLTextView

/**
 * The detail observer writes the fields below and the click handlers read them later, so a tap
 * made before the first detail arrives sees the empty defaults.
 */
class AppointDetailActivity : BaseLifeCycleActivity<OrderViewModel>() {

    /**
     * Passed to requestRunPermission before the contact button dials; the only permission this
     * screen asks for.
     */
    private var permissions: Array<String> = arrayOf(Manifest.permission.CALL_PHONE)
    /**
     * Category rows. It receives status and order_from through setStatus before each new data set,
     * so rows are bound with the current order state.
     */
    private lateinit var adapter: AppointDetailAdapter<AppointDetailResponse.ListBean>
    /**
     * Read once in initView from the "serial" extra. Used for the detail and cancel requests and
     * forwarded to the rating screen.
     */
    private var serial: String = ""
    /**
     * Number of categories beyond the first three, e.g. 5 categories give 2. The collapse branch
     * of rv_more reuses it to rebuild the "还有N种回收品类" label.
     */
    private var num: Int = 0
    /**
     * Expanded state of the category list; only rv_more taps change it.
     */
    private var is_expand: Boolean = false
    private lateinit var imgAdapter: DetailImgAdapter
    /**
     * Preview media built from the same image URLs as imgAdapter's data, so a tapped position in
     * the strip opens the matching photo.
     */
    var picture: MutableList<LocalMedia> = mutableListOf()
    /**
     * Kept in a field so that the close and submit listeners, created before build() returns, can
     * dismiss the dialog.
     */
    private var dialog: CustomDialog? = null
    /**
     * Copied from each detail emission and passed unchanged to OrderRatingBarActivity.
     */
    private var recycling_id: String = ""
    private var is_comment: String = ""
    /**
     * Recycler phone that callPhone dials; it stays empty until a detail arrives, and callPhone
     * then shows a toast.
     */
    private var phoneNumber: String = ""
    /**
     * Both are rebuilt every time the cancel dialog opens; the submit listener reads
     * reason_adapter at tap time.
     */
    private var reason_recyclerView: RecyclerView? = null
    private var reason_adapter: ReasonListAdapter? = null
    /**
     * Cancel reasons from cancel_reason_data, replaced in place on each emission. tv_cancel opens
     * the dialog only when this list holds entries.
     */
    private var reason_list: MutableList<ReasonItemResponse> = mutableListOf()
    /**
     * Order source from the detail; tv_again uses it to choose which booking screen opens.
     */
    private var order_from: String = ""
    /**
     * Logistics dialog and its list, created fresh on each tap of tv_logistics_detail.
     */
    private var logDialog: CustomDialog? = null
    private var log_recyclerView: RecyclerView? = null
    private var logistics_adapter: LogisticsListAdapter? = null
    /**
     * Tracking number, company icon URL and company name, cached for the logistics dialog header
     * and both copy buttons.
     */
    private var logistics_serial: String = ""
    private var log_icon: String = ""
    private var log_name: String = ""
    /**
     * Tracking entries, cleared and refilled on each detail emission. Entry 0 fills the summary
     * row on the page.
     */
    private var logistics_list: MutableList<AppointDetailResponse.TrackListBean> = mutableListOf()

    override fun getLayoutId(): Int {
        return R.layout.activity_appoint_detail
    }

    /**
     * super runs first, so this color is applied after any status bar setup the base class does.
     */
    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.v2_main_grade_color)
    }

    /**
     * The serial must be read before initData runs, because both requests go out from there.
     */
    override fun initView() {
        super.initView()
        serial = intent.getStringExtra("serial").toString()
        adapter = AppointDetailAdapter(R.layout.appoint_detail_item)
        // Vertical list of recycled categories.
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        imgAdapter = DetailImgAdapter(R.layout.detail_img_item)
        // Horizontal strip of order photos.
        val manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.img_recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.img_recyclerView).adapter = imgAdapter

        // All of these taps go to onClick below, which dispatches on view id.
        setOnClickListeners(
            findViewById(R.id.iv_back),
            findViewById(R.id.tv_cancel),
            findViewById(R.id.tv_again),
            findViewById(R.id.tv_contact),
            findViewById(R.id.rv_more),
            findViewById(R.id.tv_assess),
            findViewById(R.id.tv_logistics_detail),
            findViewById(R.id.logistics_copy)
        )

        // Sends the detail and reason requests; the results come back through the observers in
        // initDataObserver.
        initData()

        // Opens a full-screen preview of the picture list, starting at the tapped photo.
        imgAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder?>?,
                view: View?,
                position: Int
            ) {
                // position indexes into picture, so picture must hold the same entries in the same
                // order as imgAdapter's data. Both are filled from it.image below.
                PictureSelector.create(this@AppointDetailActivity)
                    .themeStyle(R.style.picture_default_style)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine())
                    .openExternalPreview(position, picture)
            }
        })
    }

    /**
     * The refresh bus observer also calls this, so after a cancel both the detail and the reason
     * list are fetched again.
     */
    private fun initData() {
        mViewModel.appointDetail(serial)

        mViewModel.cancelReasonList()
    }

    override fun initDataObserver() {
        // Runs on every emission, refreshes included, so each block below sets its labels and
        // visibilities explicitly instead of keeping earlier values.
        mViewModel.appoint_detail_Data.observe(this) {
            is_comment = it.is_comment
            recycling_id = it.recycling_id
            order_from = it.order_from

            // These labels are reset to the estimate wording on each run; status "6" then changes
            // them to the actual wording.
            findViewById<TextView>(R.id.tv_score).text = "${it.recycling_score}分"
            findViewById<TextView>(R.id.income_text).text = "预计收益："
            findViewById<TextView>(R.id.tv_estimate_text).text = "预估卖货收益"
            findViewById<TextView>(R.id.tv_service_text).text = "预估服务费"

            //状态判断和设置
            when (it.status) {
                "1" -> {//待接单
                    // Status "1" (awaiting acceptance). A status with no branch in this switch
                    // keeps the visibilities from the layout or from the previous emission.
                    findViewById<TextView>(R.id.tv_status).text = "待接单"
                    // The overtime text begins with the two characters "原定", so the highlight
                    // starts at index 2. The end adds the period length plus one: a period 11
                    // characters long gives indices 2 to 14, which covers the period and the
                    // character after it.
                    if (it.is_overtime == "1") {
                        val content =
                            "原定${it.visiting_period}的订单已超时，系统将在24小时内取消订单。给您带来不便，请见谅！"
                        findViewById<TextView>(R.id.tv_info).text =
                            setTextForeColor(
                                content,
                                2, 2 + it.visiting_period.length + 1,
                                resources.getColor(R.color.v2_font_FE4A4B)
                            )
                    } else {
                        // Source "4" uses courier wording; every other source uses recycler
                        // wording.
                        if (it.order_from=="4"){
                            findViewById<TextView>(R.id.tv_info).text =
                                "请耐心等候哦，我们将尽快为您分配快递员～"
                        }else{
                            findViewById<TextView>(R.id.tv_info).text = "请耐心等候哦，我们的回收人员正在陆续接单中啦~"
                        }
                    }

                    // Only the cancel button stays available. The recycler info row and the
                    // receive, pay, cancel and arrival time rows are hidden.
                    findViewById<BLTextView>(R.id.tv_cancel).visibility = View.VISIBLE
                    findViewById<BLTextView>(R.id.tv_assess).visibility = View.GONE
                    findViewById<BLRelativeLayout>(R.id.rv_user_info).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_pay_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_cancel_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_get_goods_info).visibility = View.GONE
                }
                "2" -> {//待上门
                    // Status "2" (awaiting the visit): recycler info is shown and cancel is still
                    // offered.
                    findViewById<TextView>(R.id.tv_status).text = "待上门"
                    if (it.is_overtime == "1") {
                        if (it.order_from=="4"){
                            findViewById<TextView>(R.id.tv_info).text ="已超时，快递员正在快马加鞭赶来，请耐心等待。"
                        }else{
                            findViewById<TextView>(R.id.tv_info).text = "已超时，回收管家正在快马加鞭赶来，请耐心等待。"
                        }
                    } else {
                        if (it.order_from=="4"){
                            findViewById<TextView>(R.id.tv_info).text = "请耐心等候哦，快递员正向您飞奔~"
                        }else{
                            findViewById<TextView>(R.id.tv_info).text = "请耐心等候哦，我们的回收人员正在赶来的路上哦~"
                        }

                    }
                    findViewById<BLTextView>(R.id.tv_cancel).visibility = View.VISIBLE
                    findViewById<BLTextView>(R.id.tv_assess).visibility = View.GONE
                    findViewById<BLRelativeLayout>(R.id.rv_user_info).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rv_pay_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_cancel_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_get_goods_info).visibility = View.GONE
                    // Source "3" hides the receive time here. The order_from block further down
                    // never touches rv_receive_time, so this choice stands.
                    if (it.order_from=="3"){
                        findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.GONE
                    }else{
                        findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.VISIBLE
                    }
                }
                "6" -> {//已完成
                    // Status "6" (completed) switches the income labels from estimate to actual
                    // and offers rating in place of cancel.
                    findViewById<TextView>(R.id.income_text).text = "实际收益："
                    findViewById<TextView>(R.id.tv_estimate_text).text = "卖货收益"
                    findViewById<TextView>(R.id.tv_service_text).text = "服务费"
                    findViewById<TextView>(R.id.tv_status).text = "已完成"
                    findViewById<TextView>(R.id.tv_info).text = "本次预约上门回收已经完成啦～"

                    findViewById<BLTextView>(R.id.tv_cancel).visibility = View.GONE
                    findViewById<BLTextView>(R.id.tv_assess).visibility = View.VISIBLE
                    findViewById<BLRelativeLayout>(R.id.rv_user_info).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rv_pay_time).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rv_cancel_time).visibility = View.GONE
                    // Three cases by source. "3" shows the arrival row and income tip. "4" swaps
                    // the button row for the logistics panel and hides recycler info. Any other
                    // source keeps the button row with the receive time.
                    if (it.order_from=="3"){
                        findViewById<BLRelativeLayout>(R.id.rv_btn_info).visibility = View.VISIBLE
                        findViewById<BLLinearLayout>(R.id.rv_logistics).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rv_get_goods_info).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rv_income_tip).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.GONE
                    }else if (it.order_from=="4"){
                        findViewById<BLRelativeLayout>(R.id.rv_btn_info).visibility = View.GONE
                        findViewById<BLLinearLayout>(R.id.rv_logistics).visibility = View.VISIBLE
                        findViewById<BLRelativeLayout>(R.id.rv_user_info).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.VISIBLE
                        findViewById<RelativeLayout>(R.id.rv_income_tip).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rv_get_goods_info).visibility = View.GONE
                    }else{
                        findViewById<BLRelativeLayout>(R.id.rv_btn_info).visibility = View.VISIBLE
                        findViewById<BLLinearLayout>(R.id.rv_logistics).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rv_income_tip).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rv_get_goods_info).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.VISIBLE
                    }
                }
                "5" -> {//已取消
                    // Status "5" (cancelled): the cancel reason replaces the info text and the
                    // cancel time row is shown.
                    findViewById<TextView>(R.id.tv_status).text = "已取消"
                    // The recycler row appears only when a recycler phone is present, because a
                    // cancelled order may never have been assigned.
                    if (TextUtils.isEmpty(it.recycling_phone)) {
                        findViewById<BLRelativeLayout>(R.id.rv_user_info).visibility = View.GONE
                    } else {
                        findViewById<BLRelativeLayout>(R.id.rv_user_info).visibility = View.VISIBLE
                    }
                    findViewById<TextView>(R.id.tv_info).text ="取消原因："+ it.cancel_reason

                    findViewById<BLTextView>(R.id.tv_cancel).visibility = View.GONE
                    findViewById<BLTextView>(R.id.tv_assess).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_pay_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_cancel_time).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rv_get_goods_info).visibility = View.GONE

                }
                "4" -> {//待结算
                    // Status "4" (awaiting settlement). The rows set here are defaults that the
                    // source "4" branch below partly overrides.
                    findViewById<TextView>(R.id.tv_status).text = "待结算"
                    findViewById<BLRelativeLayout>(R.id.rv_user_info).visibility = View.VISIBLE
                    findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_pay_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_cancel_time).visibility = View.GONE
                    findViewById<RelativeLayout>(R.id.rv_get_goods_info).visibility = View.VISIBLE
                    // For source "4" the recycler and arrival rows end up hidden, even though the
                    // lines above showed them, and the logistics panel takes the button row's
                    // place.
                    if (it.order_from=="4"){
                        findViewById<BLRelativeLayout>(R.id.rv_user_info).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rv_receive_time).visibility = View.VISIBLE
                        findViewById<BLLinearLayout>(R.id.rv_logistics).visibility = View.VISIBLE
                        findViewById<BLRelativeLayout>(R.id.rv_btn_info).visibility = View.GONE
                        findViewById<RelativeLayout>(R.id.rv_get_goods_info).visibility = View.GONE
                    }else{
                        findViewById<BLLinearLayout>(R.id.rv_logistics).visibility = View.GONE
                        findViewById<BLRelativeLayout>(R.id.rv_btn_info).visibility = View.VISIBLE
                    }
                }
            }

            //根据来源判断
            if (it.order_from == "3") {
                // This block runs after the status switch, so its settings win. For status "6"
                // with source "3", rv_btn_info is first made visible and then ends hidden here.
                findViewById<TextView>(R.id.tv_door_info_text).text = "上门信息"
                findViewById<RelativeLayout>(R.id.rv_door_time).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rv_floor_info).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rv_remark).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rv_picture).visibility = View.GONE
                findViewById<BLRelativeLayout>(R.id.rv_btn_info).visibility = View.GONE
            } else if (it.order_from == "4") {//取件
                // Source "4" hides the floor and photo rows. It leaves rv_door_time, rv_remark and
                // rv_btn_info as the status switch or an earlier emission left them.
                findViewById<RelativeLayout>(R.id.rv_floor_info).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rv_picture).visibility = View.GONE
                findViewById<TextView>(R.id.tv_door_info_text).text = "取件信息"
            } else {
                // Other sources show every visit row again, which undoes any hiding left over from
                // a previous emission.
                findViewById<TextView>(R.id.tv_door_info_text).text = "上门信息"
                findViewById<RelativeLayout>(R.id.rv_door_time).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rv_floor_info).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rv_remark).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rv_picture).visibility = View.VISIBLE
                findViewById<BLRelativeLayout>(R.id.rv_btn_info).visibility = View.VISIBLE
            }

            //是否收取服务费
            if (it.is_service_fee == "1") {
                // With a service fee, the estimate and fee rows show and the highlighted total
                // uses real_income. The highlight covers the suffix: if execute returns "12.50" (5
                // characters), the range is 5 to 9, which is the space plus the three suffix
                // characters.
                findViewById<RelativeLayout>(R.id.rv_estimate_income).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.rv_service_fee).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_estimate_income).text =
                    ConvertRateUtils.execute(it.income) + "绿叶币"
                findViewById<TextView>(R.id.tv_service_fee).text =
                    ConvertRateUtils.execute(it.service_fee) + "绿叶币"
                findViewById<TextView>(R.id.tv_income).text =
                    setTextForeColorAndFont(
                        ConvertRateUtils.execute(it.real_income) + " 绿叶币",
                        ConvertRateUtils.execute(it.real_income).length, 
                        ConvertRateUtils.execute(it.real_income).length + 4,
                        resources.getColor(R.color.v2_font_FE4A4B),
                        14
                    )
            } else {
                // Without a fee, both breakdown rows hide and the total comes from income, with
                // the same suffix highlight.
                findViewById<RelativeLayout>(R.id.rv_estimate_income).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.rv_service_fee).visibility = View.GONE
                findViewById<TextView>(R.id.tv_income).text =
                    setTextForeColorAndFont(
                        ConvertRateUtils.execute(it.income) + " 绿叶币",
                        ConvertRateUtils.execute(it.income).length, 
                        ConvertRateUtils.execute(it.income).length + 4,
                        resources.getColor(R.color.v2_font_FE4A4B),
                        14
                    )
            }

            //评价状态
            if (it.is_comment == "0") {
                // is_comment "0" gives a "待评价" label with a main-color outline. Any other value
                // gives "查看评价" with a line-color outline. Both outlines are built at runtime with
                // a 0.5dp stroke and 6dp corners, converted through DensityUtil.dip2px.
                findViewById<BLTextView>(R.id.tv_assess).text = "待评价"
                findViewById<BLTextView>(R.id.tv_assess).setTextColor(resources.getColor(R.color.v2_main_color))
                val drawable = DrawableCreator.Builder()
                    .setStrokeColor(resources.getColor(R.color.v2_main_color))
                    .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .build()
                findViewById<BLTextView>(R.id.tv_assess).background = drawable
            } else {
                findViewById<BLTextView>(R.id.tv_assess).text = "查看评价"
                findViewById<BLTextView>(R.id.tv_assess).setTextColor(resources.getColor(R.color.v2_font_color))
                val drawable = DrawableCreator.Builder()
                    .setStrokeColor(resources.getColor(R.color.v2_line_color))
                    .setStrokeWidth(DensityUtil.dip2px(0.5f).toFloat())
                    .setCornersRadius(DensityUtil.dip2px(6f).toFloat())
                    .build()
                findViewById<BLTextView>(R.id.tv_assess).background = drawable
            }

            //物流信息
            logistics_list.clear()
            // The list is cleared first, so a null track_list leaves it empty. tv_logistics_detail
            // then does nothing.
            if (it.track_list!=null){
                logistics_list.addAll(it.track_list)
            }
            // Cached so that the dialog and the copy buttons use this order's tracking data.
            log_icon = it.tracking_icon
            log_name = it.tracking_company
            logistics_serial = it.tracking_number
            // The gray color shows while the icon loads and also if loading fails.
            Glide.with(this).load(it.tracking_icon).placeholder(R.color.gray_white)
                .error(R.color.gray_white).into(findViewById<ImageView>(R.id.logistics_icon))
            findViewById<TextView>(R.id.logistics_name).text = it.tracking_company+" "+it.tracking_number
            // With no entries, the status and date texts are not written and keep their current
            // content.
            if (logistics_list.isNotEmpty()){
                findViewById<TextView>(R.id.tv_logistics_status).text = logistics_list[0].scan_type_name
                findViewById<TextView>(R.id.tv_logistics_date).text = logistics_list[0].scan_time
            }

            // Stored for callPhone; the contact button reads it only when tapped.
            phoneNumber = it.recycling_phone
            findViewById<TextView>(R.id.tv_name).text = it.recycling_name
            findViewById<TextView>(R.id.tv_time).text = it.time
            findViewById<TextView>(R.id.tv_appoint_address).text = it.address
            // Contact name and telephone are joined with a single space character.
            findViewById<TextView>(R.id.tv_user_info).text = it.contact + ' ' + it.telephone
            // An empty remark shows the "未填写" placeholder in a grey color instead of the normal
            // text color.
            if (!TextUtils.isEmpty(it.remarks)) {
                findViewById<TextView>(R.id.tv_remarks).text = it.remarks
                findViewById<TextView>(R.id.tv_remarks).setTextColor(resources.getColor(R.color.color_333333))
            } else {
                findViewById<TextView>(R.id.tv_remarks).text = "未填写"
                findViewById<TextView>(R.id.tv_remarks).setTextColor(resources.getColor(R.color.v2_font_7C7E80))
            }
            findViewById<TextView>(R.id.tv_serial).text = it.serial
            findViewById<TextView>(R.id.tv_order_time).text = it.created_at
            findViewById<TextView>(R.id.tv_recycler_time).text = it.receive_time
            findViewById<TextView>(R.id.tv_pay_time).text = it.pay_time
            // The cancel time row shows updated_at, the last update time of the order.
            findViewById<TextView>(R.id.tv_cancel_time).text = it.updated_at
            findViewById<TextView>(R.id.tv_get_goods_time).text = if(!TextUtils.isEmpty(it.arrive_time)) it.arrive_time else ""

            // Only "0" means no elevator; any other value, an empty one included, shows "有电梯".
            if (it.is_elevator == "0") {
                findViewById<TextView>(R.id.tv_floor).text = "无电梯"
            } else {
                findViewById<TextView>(R.id.tv_floor).text = "有电梯"
            }

            // Status and source are set before the new data so that rows bind with the current
            // state.
            adapter.setStatus(it.status, it.order_from)
            adapter.setNewData(it.list)
            // With more than three categories, the "more" row appears: 7 categories give num = 4
            // and the label "还有4种回收品类". A null list or three or fewer categories hides the row,
            // with setController(false).
            if (it.list != null && it.list.size > 3) {
                num = it.list.size - 3
                adapter.setController(true)
                findViewById<RelativeLayout>(R.id.rv_more).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_more).text = "还有" + num + "种回收品类"
            } else {
                adapter.setController(false)
                findViewById<RelativeLayout>(R.id.rv_more).visibility = View.GONE
            }
            adapter.notifyDataSetChanged()

            // With no images only the empty label changes; imgAdapter and picture are not touched.
            if (it.image.isEmpty()) {
                findViewById<TextView>(R.id.tv_empty_picture).visibility = View.VISIBLE
            } else {
                // path and compressPath both hold the remote URL, and the entries follow it.image
                // order, so preview positions match the strip.
                picture.clear()
                for (data in it.image) {
                    val media =
                        LocalMedia()
                    media.path = data
                    media.compressPath = data
                    picture.add(media)
                }
                findViewById<TextView>(R.id.tv_empty_picture).visibility = View.GONE
                imgAdapter.setNewData(it.image)
                imgAdapter.notifyDataSetChanged()
            }

        }

        // tv_cancel reads reason_list when tapped, so a tap before this first emission gets the
        // "no reasons" toast.
        mViewModel.cancel_reason_data.observe(this) {
            reason_list.clear()
            reason_list.addAll(it)
        }

        // Posting true on the refresh key triggers the observer below, which fetches the detail
        // again so the page shows the cancelled status.
        mViewModel.cancel_data.observe(this){
            CustomToast.show("订单取消成功")
            LiveDataBus.get().with("refresh_appoint_order").postValue(true)
        }

        // Bound to this activity's lifecycle; any post on the key, including this screen's own
        // after a cancel, runs both requests again.
        LiveDataBus.get().with("refresh_appoint_order").observe(this){
            initData()
        }

    }

            /**
             * Dispatches every registered tap by view id. The lint suppression covers the
             * resources.getDrawable calls in the rv_more branch.
             */
            @SuppressLint("UseCompatLoadingForDrawables")
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }
            R.id.tv_cancel -> {//取消订单
                // Clears the selection flags left on the reason items by an earlier opening, so
                // each dialog starts with nothing selected.
                if (reason_list.isNotEmpty()) {
                    for (item in reason_list) {
                        item.setSelect(false)
                    }
                    // Bottom-anchored, full-width dialog. Only the close and submit views get
                    // listeners through the builder.
                    dialog = CustomDialog.Builder(this)
                        .view(R.layout.dialog_cancel_reason)
                        .style(R.style.dialog)
                        .gravity(Gravity.BOTTOM)
                        .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .addViewOnclick(R.id.iv_close, object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                dialog?.dismiss()
                            }
                        })
                        .addViewOnclick(R.id.tv_submit, object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                // id and reason stay empty unless some reason is selected; an
                                // empty id blocks the request below.
                                var id = ""
                                var reason = ""
                                // The last reason counts as the free-text one and needs text when
                                // selected. With 4 reasons and index 1 selected, id is item 1's id
                                // and no text check runs. If several are selected, the last one
                                // wins. The reason text always comes from the adapter's free-text
                                // field.
                                for (i in 0 until reason_adapter?.getData()!!.size) {
                                    if (reason_adapter!!.getData()[i].isSelect() && i == reason_adapter!!.getData().size - 1) {
                                        if (TextUtils.isEmpty(reason_adapter?.getOther_reason_text().toString())) {
                                            ToastTools.showToast("请填写具体取消原因")
                                            return
                                        }
                                    }
                                    if (reason_adapter!!.getData()[i].isSelect()) {
                                        id = reason_adapter!!.getData()[i].getId()
                                        reason = reason_adapter?.getOther_reason_text().toString()
                                    }
                                }
                                // When nothing is selected, a toast shows and the dialog stays
                                // open.
                                if (TextUtils.isEmpty(id)) {
                                    ToastTools.showToast("请选择取消原因")
                                    return
                                }

                                // The result comes back through cancel_data, which shows the
                                // success toast and posts the refresh.
                                dialog?.dismiss()
                                mViewModel.appointCancel(serial, id, reason)
                            }
                        })
                        .build()
                    dialog?.show()

                    // Captured so the adapter's selection callback can enable the submit button.
                    val tv_submit = dialog?.findViewById<TextView>(R.id.tv_submit)
                    dialog?.findViewById<View>(R.id.tv_confirm)?.visibility = View.GONE // the bulky detail's button
                    reason_recyclerView = dialog?.findViewById(R.id.reason_recyclerView)
                    reason_recyclerView?.layoutManager = LinearLayoutManager(this)
                    // Created after show() but before the user can tap submit, so the submit
                    // listener finds this adapter when it runs.
                    reason_adapter = ReasonListAdapter(
                        R.layout.dialog_cancel_item,
                        object : ClickCallBack {
                            override fun onClick() {
                                //选中原因后提交按钮可用
                                tv_submit?.isEnabled = true
                            }
                        }
                    )
                    reason_recyclerView?.adapter = reason_adapter
                    reason_adapter?.setNewData(reason_list)
                    reason_adapter?.notifyDataSetChanged()
                }else{
                    // Shown when the reason list is empty, either because it has not arrived yet
                    // or because the server returned none.
                    ToastTools.showToast("暂无取消原因可选")
                }
            }
            R.id.tv_again -> {//重新预约
                // Source "4" opens TextileRecyclingActivity with no extras. Every other source
                // opens AppointRecyclingActivity with origin 0.
                if (order_from == "4"){
                    val intent = Intent(this, TextileRecyclingActivity::class.java)
                    startActivity(intent)
                }else{
                    val intent = Intent(this, AppointRecyclingActivity::class.java)
                    intent.putExtra("origin", 0)
                    startActivity(intent)
                }

            }
            R.id.tv_contact -> {//拨打回收人员电话
                // Asks for CALL_PHONE through the base class helper. callPhone runs only on grant;
                // a denial shows a settings hint.
                requestRunPermission(permissions, object : PermissionListener {
                    override fun onGranted() {
                        callPhone()
                    }

                    override fun onDenied(deniedPermission: List<String>) {
                        ToastTools.showToast("请在设置中打开权限，否则会影响你相关功能的使用")
                    }
                })
            }

            R.id.rv_more -> {
                // Expanding passes false to setController and shows "收起" with an up arrow.
                // Collapsing passes true and rebuilds the count label from num with a down arrow.
                if (!is_expand) {
                    is_expand = true
                    adapter.setController(false)
                    adapter.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tv_more).text = "收起"
                    val drawable: Drawable =
                        resources.getDrawable(R.mipmap.up_arrow_24)
                    // setCompoundDrawables draws with the drawable's own bounds, so the bounds
                    // must be set first or the arrow does not appear at its size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    findViewById<TextView>(R.id.tv_more).setCompoundDrawables(null, null, drawable, null)

                } else {
                    is_expand = false
                    adapter.setController(true)
                    adapter.notifyDataSetChanged()
                    findViewById<TextView>(R.id.tv_more).text = "还有" + num + "种回收品类"
                    val drawable: Drawable =
                        resources.getDrawable(R.mipmap.down_arrow_24)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    findViewById<TextView>(R.id.tv_more).setCompoundDrawables(null, null, drawable, null)
                }
            }

            R.id.tv_assess -> {//评价
                // The same screen opens whether or not the order has been rated; is_comment tells
                // it which case applies, and type "0" is passed alongside.
                val intent = Intent(this, OrderRatingBarActivity::class.java)
                intent.putExtra("is_comment", is_comment)
                intent.putExtra("serial", serial)
                intent.putExtra("recycling_id", recycling_id)
                intent.putExtra("type", "0")
                startActivity(intent)
            }
            R.id.logistics_copy->{//复制物流单号
                // Copies the cached tracking number, which is empty before the first detail
                // arrives.
                val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                cm.setPrimaryClip(ClipData.newPlainText("label", logistics_serial))
                ToastTools.showToast("复制成功")
            }

            R.id.tv_logistics_detail ->{//物流详情
                // Opens only when tracking entries exist; otherwise the tap has no effect.
                if (logistics_list.isNotEmpty()){
                    logDialog = CustomDialog.Builder(this)
                        .view(R.layout.dialog_logistics_info)
                        .style(R.style.dialog)
                        .gravity(Gravity.BOTTOM)
                        .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
                        .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .addViewOnclick(R.id.iv_close, object : View.OnClickListener {
                            override fun onClick(p0: View?) {
                                logDialog?.dismiss()
                            }
                        })
                        .build()
                    logDialog?.show()
                    // The list and header views are looked up on the dialog after show().
                    log_recyclerView = logDialog?.findViewById(R.id.log_recyclerView)
                    log_recyclerView?.layoutManager = LinearLayoutManager(this)
                    logistics_adapter = LogisticsListAdapter(R.layout.logistics_item)
                    log_recyclerView?.adapter = logistics_adapter
                    logistics_adapter?.setNewData(logistics_list)
                    // The header reuses the icon, company name and number cached by the detail
                    // observer.
                    logDialog?.findViewById<ImageView>(R.id.logistics_icon)?.let { Glide.with(this).load(log_icon).placeholder(R.color.gray_white).error(R.color.gray_white).into(it) }
                    logDialog?.findViewById<TextView>(R.id.logistics_name)?.text = log_name+" "+logistics_serial
                    // This copy button inside the dialog repeats the page's copy action.
                    logDialog?.findViewById<TextView>(R.id.logistics_copy)?.setOnClickListener {
                        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                        cm.setPrimaryClip(ClipData.newPlainText("label", logistics_serial))
                        ToastTools.showToast("复制成功")
                    }
                }
            }

        }
    }

    /**
     * ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not place
     * the call. An empty number only shows a toast.
     */
    private fun callPhone() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber")))
        } else {
            ToastTools.showToast("手机号为空")
        }
    }


}
