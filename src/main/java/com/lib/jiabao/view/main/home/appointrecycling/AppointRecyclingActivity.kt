/*
 * Runs two recycling order flows in one screen: a regular door-to-door appointment on page 0 and a
 * large-item pickup on page 1 of a ViewPager2, with the page chosen once from the "origin" extra.
 * The two fragments post LiveDataBus events that the activity observes to redraw the bottom bar,
 * such as the tip banner, the unit label and the price totals. A regular submit checks the form,
 * uploads each picked image through an OSS token request, and gathers the returned URLs in images.
 * Once every image is back, submitAppoint sends the order as JSON, and the result observer either
 * clears the goods or opens the result screen. A large submit builds a LargeSubmitResponse from
 * the fragment's state and from mList, which the last price event filled, and hands it to
 * LargeRecyclerOrderActivity.
 */
package com.lib.jiabao.view.main.home.appointrecycling

import android.content.Intent
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.calnevik.modulebase.bus.LiveDataBus
import com.blankj.utilcode.util.ScreenUtils
import com.lanlatro.httplib.model.AppointSubmitResponse
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lanlatro.httplib.model.LargeSubmitResponse
import com.lanlatro.httplib.model.OssTokenResponse
import com.lanlatro.httplib.model.UploadImgResponse
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse
import com.lanlatro.httplib.utils.HAccountManager
import com.google.gson.Gson
import com.lib.jiabao.R
import com.lib.jiabao.engine.MainApplication
import com.lib.jiabao.event.LargePriceEvent
import com.lib.jiabao.ui.CustomPopupWindow
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.AppointResultActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.LargePriceDetailAdapter
import com.lib.jiabao.view.main.home.viewmodel.AppointDoorViewModel
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.activity_appoint_recycling.*
import java.io.File
import java.io.Serializable
import java.text.DecimalFormat
import java.util.ArrayList

class AppointRecyclingActivity : BaseLifeCycleActivity<AppointDoorViewModel>() {
    /**
     * Holds the pages in a fixed order: index 0 is the regular fragment and index 1 the large one.
     * PageItemAdapter indexes straight into this list, so the currentItem values set in initView
     * depend on this order.
     */
    private var fragments: MutableList<Fragment>? = ArrayList()
    /**
     * These defaults are swapped in initView for any instances the fragment manager restored. That
     * way the activity reads state from the fragments that are actually on screen.
     */
    private var appointRecyclingFragment = AppointRecyclingFragment()
    private var largeRecyclingFragment = LargeRecyclingFragment()
    /**
     * Copy of the item list from the latest refresh_large_price event. The large submit checks and
     * builds its order lines from this list.
     */
    private var mList: MutableList<LargeCategoryResponse.ItemListBean> = ArrayList()
    /**
     * Last LargePriceEvent received; it stays null until the first event, and the detail popup
     * skips its summary texts in that case.
     */
    private var item: LargePriceEvent? = null
    /**
     * 0 selects the regular page and bar; any other value selects the large page.
     */
    private var origin = 0
    /**
     * Kept so that a tap on the detail link does nothing while the popup is already showing.
     */
    var popWindow: CustomPopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_appoint_recycling
    }

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
    }

    override fun initView() {
        super.initView()
        // Defaults to 0 when the extra is absent, which opens the regular flow.
        origin = intent.getIntExtra("origin", 0)
        title_bar.requestFocus()
        // After the activity is recreated, the FragmentManager already holds restored fragments.
        // Reusing them keeps the fields below pointing at the visible pages rather than at fresh,
        // detached instances.
        for (restored in supportFragmentManager.fragments) {
            if (restored is AppointRecyclingFragment) appointRecyclingFragment = restored
            if (restored is LargeRecyclingFragment) largeRecyclingFragment = restored
        }
        fragments!!.add(appointRecyclingFragment)
        fragments!!.add(largeRecyclingFragment)
        // The safe cast gives null when the extra is missing or of another type, and that null is
        // passed on as it is.
        appointRecyclingFragment.setCategoryList(intent.getSerializableExtra("list") as? ArrayList<WasteTypeAndPriceResponse.ListBean>)
        viewPager.setAdapter(PageItemAdapter(this, fragments!!))
        // Swiping is off, so the page only ever comes from origin.
        viewPager.setUserInputEnabled(false)
        setOnClickListeners(backIv, tv_close, tv_submit, tv_large_detail, tv_large_submit)
        // Besides choosing the page, this branch sets the title and shows only the matching bottom
        // bar, rv_appoint or rv_large.
        if (origin == 0) {
            viewPager.currentItem = 0
            tv_title_bar.text = "预约上门"
            rv_appoint.visibility = View.VISIBLE
            rv_large.visibility = View.GONE
        } else {
            viewPager.currentItem = 1
            tv_title_bar.text = "家具清运"
            rv_appoint.visibility = View.GONE
            rv_large.visibility = View.VISIBLE
        }
    }

    override fun initDataObserver() {
        // Acts only on the regular page: true shows the banner with the fragment's tip_weight as
        // the minimum weight, while false or null hides it.
        LiveDataBus.get().with("refresh_tip", Boolean::class.java).observe(this, object :
            Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                if (origin == 0) {
                    if (b == true) {
                        rv_tip.visibility = View.VISIBLE
                        tv_tip.setText("该地区上门服务最低重量为" + appointRecyclingFragment.tip_weight + "公斤")
                    } else {
                        rv_tip.visibility = View.GONE
                    }
                }
            }
        })
        // True adds the "起" suffix that marks a starting price; false or null shows the plain
        // unit.
        LiveDataBus.get().with("unit_refresh", Boolean::class.java).observe(this, object :
            Observer<Boolean> {
            override fun onChanged(b: Boolean?) {
                if (b == true) {
                    tv_unit.setText("绿叶币起")
                } else {
                    tv_unit.setText("绿叶币")
                }
            }
        })
        // Builds a price range. min starts from the first item's min_price rather than 0, so the
        // search below can lower it; max starts at 0; an empty list leaves both at 0.
        LiveDataBus.get().with("refresh_appoint_price").observe(this, object : Observer<Any> {
            override fun onChanged(`object`: Any?) {
                var max = 0F
                var min =
                    if (appointRecyclingFragment.adapter.data.size > 0) (appointRecyclingFragment.adapter.data.get(
                        0
                    ) as WasteTypeAndPriceResponse.ListBean.ChildrenBean).min_price
                        .toFloat() else 0F
                for (bean: WasteTypeAndPriceResponse.ListBean.ChildrenBean in appointRecyclingFragment.adapter.data) {
                    if (bean.max_price.toFloat() > max) {
                        max = bean.max_price.toFloat()
                    }
                    if (bean.min_price.toFloat() < min) {
                        min = bean.min_price.toFloat()
                    }
                }
                var otherMoney = 0F
                // When tip_weight is set and non-zero, the per-weight range is scaled by it. For
                // example, min 0.5 and max 0.8 with tip_weight 10 become 5 and 8.
                if (!TextUtils.isEmpty(appointRecyclingFragment.tip_weight) && appointRecyclingFragment.tip_weight.toFloat() != 0F) {
                    otherMoney = otherMoney * appointRecyclingFragment.tip_weight.toFloat()
                    min = min * appointRecyclingFragment.tip_weight.toFloat()
                    max = max * appointRecyclingFragment.tip_weight.toFloat()
                }
                // For adapter2 items, price_type 0 adds guidance_price × piece_num to otherMoney,
                // which both ends share; other types widen the range by min/max × piece_num.
                // Continuing 5–8: a type-0 item (2 × 3 pieces) gives otherMoney 6, and a type-1
                // item (1–1.5 × 2) gives 7–11. The label is then built from 13 and 17 after
                // ConvertRateUtils.execute.
                for (bean: WasteTypeAndPriceResponse.ListBean.ChildrenBean in appointRecyclingFragment.adapter2.data) {
                    if (bean.price_type == 0) {
                        otherMoney = otherMoney + bean.guidance_price.toFloat() * bean.piece_num
                    } else {
                        min = min + bean.min_price.toFloat() * bean.piece_num
                        max = max + bean.max_price.toFloat() * bean.piece_num
                    }
                }
                tv_money.setText(
                    ConvertRateUtils.execute((min + otherMoney).toString()) + "-" + ConvertRateUtils.execute(
                        (max + otherMoney).toString()
                    )
                )
            }
        })
        LiveDataBus.get().with("refresh_large_price").observe(this, object : Observer<Any> {
            override fun onChanged(`object`: Any?) {
                // The event object must be a LargePriceEvent, or this cast throws.
                item = `object` as LargePriceEvent
                mList.clear()
                mList.addAll(item!!.list)
                var money = 0f
                var i = 0
                var goodsMoney = 0f
                // i counts the pieces and goodsMoney sums number × guidance_price, only over items
                // whose number is above 0.
                for (bean in item?.list!!) {
                    if (bean.number > 0) {
                        i += bean.number
                        goodsMoney = goodsMoney + bean.number * bean.guidance_price.toFloat()
                    }
                }
                // A free order (non-empty and not "0") forces charge type "1" and leaves money at
                // 0. Otherwise money = goods + floor_num × unit_price × pieces: goods 100, floor
                // 3, unit_price 2 and 4 pieces give 124, and the fragment's original charge type
                // is restored.
                if (largeRecyclingFragment.is_free_order() != "0" && !TextUtils.isEmpty(largeRecyclingFragment.is_free_order())) {
                    largeRecyclingFragment.setChargeType("1")
                } else {
                    money =
                        goodsMoney + item!!.floor_num * item!!.unit_price * i
                    largeRecyclingFragment.setChargeType(largeRecyclingFragment.getCharge_origin())
                }
                if (i > 0) {
                    tv_large_num.visibility = View.VISIBLE
                    tv_large_detail.visibility = View.VISIBLE
                    tv_large_num.text = "共" + i + "件，"
                } else {
                    tv_large_num.visibility = View.GONE
                    tv_large_detail.visibility = View.GONE
                }
                // Shown as "124.00元". The large submit strips the last character to get the number
                // back, so the suffix has to stay a single character.
                val format = DecimalFormat("0.00")
                tv_money_large.text = format.format(money) + "元"
            }
        })
        // Each uploaded image URL is appended to images. Once the count equals the fragment's
        // selectList size, the URLs are joined with commas and the order is submitted, so this
        // observer, not the click handler, finishes the regular submit.
        mViewModel.uploadData.observe(this, object : Observer<UploadImgResponse> {
            override fun onChanged(t: UploadImgResponse?) {
                images.add(t!!.url)
                if (images.size == appointRecyclingFragment.selectList.size) {
                    var buffer: StringBuffer = StringBuffer()
                    for (i in 0 until images.size) {
                        if (i == images.size - 1) {
                            buffer.append(images[i])
                        } else {
                            buffer.append(images[i] + ",")
                        }
                    }
                    submitAppoint(buffer.toString())
                }
            }
        })
        // An err_code of "1" means the service area changed: the user is told and the fragment's
        // goods are cleared. Any other response is treated as success, which opens
        // AppointResultActivity with origin "1" and closes this screen.
        mViewModel.appointSubmitData.observe(this, object : Observer<AppointSubmitResponse> {
            override fun onChanged(t: AppointSubmitResponse?) {

                if (!TextUtils.isEmpty(t?.err_code) && t?.err_code.equals("1")) {
                    CustomToast.show("服务区域发生变化，请重新选择回收物品")
                    appointRecyclingFragment.clearGoodsInfo()
                } else {
                    ToastTools.showToast("提交成功")
                    val intent = Intent(this@AppointRecyclingActivity, AppointResultActivity::class.java)
                    intent.putExtra("origin", "1")
                    startActivity(intent)
                    finish()
                }
            }
        })
    }

    /**
     * URLs returned by uploads for the current submit. Their count is compared with the number of
     * selected pictures.
     */
    private var images: MutableList<String> = ArrayList()

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_close -> {//提示
                rv_tip.visibility=View.GONE
            }
            R.id.tv_submit -> {
                // When ButtonClickUtils.keyIntervalLong() returns true the tap is ignored, which
                // keeps repeated taps from starting a second submit.
                if (ButtonClickUtils.keyIntervalLong()) {
                    return
                }
                // Checks run in order (address, date, then at least one category with a count),
                // and the first failure shows a toast and stops.
                if (TextUtils.isEmpty(appointRecyclingFragment.address_id)) {
                    CustomToast.show("还没有填写上门地址")
                    return
                }
                if (TextUtils.isEmpty(appointRecyclingFragment.appoint_date)) {
                    CustomToast.show("还没有选择上门时间")
                    return
                }
                if (!isExistGoods()) {
                    CustomToast.show("还没有选择任何回收物品")
                    return
                }
                if (!appointRecyclingFragment.selectList
                        .isEmpty()
                ) {
                    // images is emptied so the count starts over. Each picture asks for its own
                    // token, and in the callback its compressed file is uploaded under dir + file
                    // name; uid is empty when the account id is 0.
                    images.clear()
                    for (mBean: LocalMedia in appointRecyclingFragment.selectList) {
                        mViewModel.getOssToken(this, "1") { mToken: OssTokenResponse ->
                            val file = File(mBean.compressPath)
                            var uid = if (HAccountManager.sharedInstance()
                                    .getId() == 0
                            ) "" else HAccountManager.sharedInstance()
                                .getId().toString()
                            mViewModel.uploadOssImage(
                                file,
                                "1",
                                file.name,
                                mToken.policy,
                                mToken.oss_access_key_id,
                                mToken.signature,
                                mToken.dir + file.name,
                                mToken.callback,
                                mToken.host,
                                uid
                            )
                        }
                    }
                } else {//直接提交
                    // With no pictures the order is sent at once with an empty image string.
                    submitAppoint("")
                }
            }

            // Checks address, date, a chosen floor, at least one item in mList with a count, and
            // at least one picture, stopping at the first failure.
            R.id.tv_large_submit -> {
                if (ButtonClickUtils.keyIntervalLong()) {
                    return
                }
                if (TextUtils.isEmpty(largeRecyclingFragment.getAddress_id())) {
                    CustomToast.show("还没有填写上门地址")
                    return
                }
                if (TextUtils.isEmpty(largeRecyclingFragment.getAppoint_date())) {
                    CustomToast.show("还没有选择上门时间")
                    return
                }
                if (!largeRecyclingFragment.is_press_floor()) {
                    CustomToast.show("请选择楼层")
                    return
                }
                if (mList.none { it.number > 0 }) {
                    CustomToast.show("还没有选择任何回收物品")
                    return
                }
                if (largeRecyclingFragment.getSelectList().isEmpty()) {
                    CustomToast.show("你还没有添加图片")
                    return
                }
                val time_id = largeRecyclingFragment.getTime_id()
                // Joins the pictures' local compressPath values with commas. Nothing is uploaded
                // here; the paths go into the order object as they are.
                val buffer: StringBuffer = StringBuffer()
                for (i in 0 until largeRecyclingFragment.getSelectList().size) {
                    if (i == largeRecyclingFragment.getSelectList().size - 1) {
                        buffer.append(largeRecyclingFragment.getSelectList()[i].compressPath)
                    } else {
                        buffer.append(largeRecyclingFragment.getSelectList()[i].compressPath + ",")
                    }
                }
                // Every item in mList becomes a line, including those with count 0. Each line's
                // subtotal is number × guidance_price as a string, e.g. 2 × 35 gives "70.0".
                val orderList: MutableList<LargeSubmitResponse.ItemBean> = mutableListOf()
                for (bean in mList) {
                    orderList.add(
                        LargeSubmitResponse.ItemBean(
                            bean.id,
                            bean.number.toString(),
                            bean.guidance_price,
                            bean.name,
                            bean.icon,
                            (bean.number * bean.guidance_price.toFloat()).toString()
                        )
                    )
                }
                // Drops the trailing "元" from the label, e.g. "124.00元" becomes "124.00".
                var money_large = tv_money_large.text.toString().substring(
                    0,
                    tv_money_large.text.toString().length - 1
                )
                // The address, user info, time and floor texts are read straight from the
                // fragment's views, so its view must exist or the !! throws.
                var addressBean = LargeSubmitResponse.AddressBean(
                    largeRecyclingFragment.getAddress_id(),
                    largeRecyclingFragment.view!!.findViewById<TextView>(R.id.tv_large_address).text.toString(),
                    largeRecyclingFragment.getBiz_form(),
                    largeRecyclingFragment.view!!.findViewById<TextView>(R.id.tv_large_user_info).text.toString()
                )
                val bean = LargeSubmitResponse(
                    largeRecyclingFragment.getChargeType(),
                    addressBean,
                    largeRecyclingFragment.view!!.findViewById<TextView>(R.id.select_time).text.toString(),
                    time_id,
                    largeRecyclingFragment.getAppoint_date(),
                    money_large,
                    largeRecyclingFragment.getRemarks(),
                    largeRecyclingFragment.is_have_elevator(),
                    largeRecyclingFragment.getFloor_num().toString(),
                    largeRecyclingFragment.getFloor_price(),
                    largeRecyclingFragment.view!!.findViewById<TextView>(R.id.tv_floor).text.toString(),
                    largeRecyclingFragment.is_free_order(),
                    buffer.toString(),
                    orderList
                )
                // The order goes to the next screen as a Serializable extra, and this activity
                // stays open behind it.
                val intent = Intent(this, LargeRecyclerOrderActivity::class.java)
                intent.putExtra("response", bean as Serializable)
                startActivity(intent)
            }
            R.id.backIv -> {
                finish()
            }

            R.id.tv_large_detail -> {
                if (popWindow != null && popWindow!!.isShowing) {
                    return
                }
                popWindow = CustomPopupWindow.Builder(this)
                    .setContentView(R.layout.price_detail_pop)
                    .setAnimationStyle(R.style.popupAnimation)
                    .setOutSideCancel(false)
                    .setColor(0xB0000000.toInt())
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                    .builder()
                // Height = screen height − the 64dp bottom bar − status bar − navigation bar,
                // which fits the popup between the status bar and rv_bottom.
                popWindow?.mPopupWindow?.height = (ScreenUtils.getScreenHeight()
                        - DensityUtil.dip2px(64f)
                        - DensityUtil.getStatusBarHeight()
                        - DensityUtil.getNavBarHeight(MainApplication.getAppContext()))
                // When a navigation bar shows, the y offset grows by its height so the popup's
                // bottom edge still sits above the 64dp bar.
                if (isShowNavBar()) {
                    popWindow?.mPopupWindow?.showAtLocation(
                        rv_bottom, Gravity.BOTTOM,
                        0,
                        DensityUtil.dip2px(64f) + DensityUtil.getNavBarHeight(MainApplication.getAppContext())
                    )
                } else {
                    popWindow?.mPopupWindow?.showAtLocation(
                        rv_bottom, Gravity.BOTTOM,
                        0,
                        DensityUtil.dip2px(64f)
                    )
                }
                popWindow?.getItemView(R.id.iv_close)?.setOnClickListener {
                    popWindow?.dismiss()
                }
                popWindow?.getItemView(R.id.out_side)?.setOnClickListener {
                    popWindow?.dismiss()
                }

                val goodsRecyclerView: RecyclerView? =
                    popWindow?.getItemView(R.id.goods_recyclerView) as RecyclerView
                val tvNum: TextView? = popWindow?.getItemView(R.id.tv_num) as TextView
                val tvFloorNum: TextView? = popWindow?.getItemView(R.id.tv_floor_num) as TextView
                val tvFloorMoney: TextView? = popWindow?.getItemView(R.id.tv_floor_money) as TextView
                val tvFloorInfo: TextView? = popWindow?.getItemView(R.id.tv_floor_info) as TextView
                // Summary texts are filled only after at least one refresh_large_price event.
                if (item != null) {
                    var num: Int = 0
                    for (bean in item!!.list) {
                        num += bean.number
                    }
                    // is_have_elevator "1" shows the fragment's floor price, or "free" when
                    // unit_price is 0. Without an elevator it shows the price per floor per piece.
                    if (largeRecyclingFragment.is_have_elevator() == "1") {
                        if (item!!.unit_price != 0F) {
                            tvFloorInfo!!.text = "(有电梯，电梯费用￥" + largeRecyclingFragment.getFloor_price() + ")"
                        } else {
                            tvFloorInfo!!.text = "(有电梯，免费)"
                        }
                    } else {
                        tvFloorInfo!!.text = "(无电梯，￥${item?.unit_price}/层/件)"
                    }
                    tvNum!!.text = "（共${num}件）"
                    tvFloorNum!!.text = "${item?.floor_num}层 x ${num}件"
                    // The floor fee is (floor_num × unit_price) cut to an Int, then × pieces. For
                    // example, floor 3 and unit 1.5 give 4.5, cut to 4, and with 2 pieces the fee
                    // is ¥8.
                    tvFloorMoney!!.text =
                        "¥" + (item?.floor_num!! * item?.unit_price!!).toInt() * num
                }
                val adapter = LargePriceDetailAdapter(R.layout.large_detail_item)
                goodsRecyclerView?.layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(this)
                goodsRecyclerView?.adapter = adapter
                // Receives null when no price event has arrived yet.
                adapter.setNewData(item?.list)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Takes the selected children of every category whose number is above 0 and turns each into a
     * ListBean. These are wrapped with weight_flag as range_type, turned into JSON by Gson, and
     * sent along with the address, date, time slot, image URLs, elevator flag and remarks.
     * mCategoryList must be non-null here.
     */
    private fun submitAppoint(imgs: String) {
        val time_id = appointRecyclingFragment.time_id
        val list: MutableList<AppointDetail.ListBean> = ArrayList()
        val mCategoryList = appointRecyclingFragment.mCategoryList
        for (bean in mCategoryList!!) {
            if (bean!!.number > 0) {
                for (bean2: WasteTypeAndPriceResponse.ListBean.ChildrenBean in bean.children) {
                    if (bean2.isSelected) {
                        list.add(
                            AppointDetail.ListBean(
                                bean2.id, bean2.charge_type,
                                bean2.price_type.toString(), bean2.piece_num.toString(), bean2.parent_id,
                                bean2.area_id
                            )
                        )
                    }
                }
            }
        }
        val appointDetail2 = AppointDetail(
            appointRecyclingFragment.weight_flag,
            list
        )
        val json: String = Gson().toJson(appointDetail2)
        Log.e("ooovvvv", json)
        mViewModel.appointSubmit(
            appointRecyclingFragment.address_id,
            appointRecyclingFragment.appoint_date,
            time_id,
            imgs,
            appointRecyclingFragment.is_have_elevator,
            appointRecyclingFragment.remarks,
            json
        )
    }

    /**
     * Compares the bottom of rv_bottom's visible rect with the real display height, which includes
     * system bars. If the bar ends above the screen's bottom, the gap is taken to be a navigation
     * bar.
     */
    private fun isShowNavBar(): Boolean {
        var visiableRect = android.graphics.Rect()
        rv_bottom.getGlobalVisibleRect(visiableRect)
        var dm = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(dm)
        val height: Int = dm.heightPixels
        return visiableRect.bottom < dm.heightPixels
    }

    /**
     * Returns the stored fragment instances by position rather than creating new ones.
     */
    inner class PageItemAdapter(
        fragment: AppointRecyclingActivity,
        fragmentlist: List<Fragment>
    ) :
        FragmentStateAdapter(fragment) {
        val fragmentlist: List<Fragment>

        override fun getItemCount(): Int {
            return fragmentlist.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragmentlist[position]
        }

        init {
            this.fragmentlist = fragmentlist
        }
    }

    /**
     * Gson uses the field names as keys, so range_type and child are the top-level keys of the
     * JSON that submitAppoint sends.
     */
    class AppointDetail {
        constructor(range_type: String, child: List<ListBean>) {
            this.range_type = range_type
            this.child = child
        }

        var range_type: String
        var child: List<ListBean>

        /**
         * All values are strings; first_id is filled from the child's parent_id, and num from its
         * piece_num.
         */
        class ListBean {
            constructor(
                id: String,
                charge_type: String,
                price_type: String,
                num: String,
                first_id: String,
                area_id: String
            ) {
                this.id = id
                this.charge_type = charge_type
                this.price_type = price_type
                this.num = num
                this.first_id = first_id
                this.area_id = area_id
            }

            var id: String
            var charge_type: String
            var price_type: String
            var num: String
            var first_id: String
            var area_id: String
        }
    }

    /**
     * Drops collected URLs when the screen leaves the foreground; the next submit tap starts the
     * count from zero in any case.
     */
    override fun onStop() {
        super.onStop()
        images.clear()
    }

    /**
     * True as soon as any category has a number above 0; a null or empty category list gives
     * false.
     */
    private fun isExistGoods(): Boolean {
        var isExist = false
        if (appointRecyclingFragment.mCategoryList != null) {
            val mCategoryList = appointRecyclingFragment.mCategoryList
            for (bean in mCategoryList!!) {
                if (bean!!.number > 0) {
                    isExist = true
                    break
                }
            }
        }
        return isExist
    }
}
