/*
 * Collects a door-to-door recycling appointment: pickup address, chosen waste categories split
 * across two lists, weight band, elevator flag, pickup day and period, up to three photos and a
 * remark, all kept in the public string fields. Data comes in from the view model's large_data
 * (address, startWeight, days), from activity results (address manager, price list, remark,
 * picture selector) and from setCategoryList. mCategoryList, timeList and the cached time_pop are
 * shared by the render, popup and reset paths. Changes are announced on LiveDataBus under
 * "refresh_appoint_price", "unit_refresh" and "refresh_tip".
 */
package com.lib.jiabao.view.main.home.appointrecycling

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.text.SpannableString
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.AppointSubmitBean
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.ui.CustomPopupWindow
import com.lib.jiabao.ui.GridDecoration
import com.lib.jiabao.ui.LoadingViewDialog
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.GlideEngine
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.business.RecyclePriceActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.AppointCategoryAdapter
import com.lib.jiabao.view.main.home.appointrecycling.adapter.GridImgAdapter
import com.lib.jiabao.view.main.home.appointrecycling.adapter.TimeAdapter
import com.lib.jiabao.view.main.home.appointrecycling.adapter.TimePeriodAdapter
import com.lib.jiabao.view.main.home.viewmodel.AppointDoorViewModel
import com.lib.jiabao.view.main.mine.address.AddressManageActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.appoint_door_fragment.*
import java.io.Serializable

/**
 * Acts as the click listener for the address, time, picture and remark rows registered in
 * initListener; all other widgets get their own lambdas.
 */
class AppointRecyclingFragment : BaseLifeCycleFragment<AppointDoorViewModel>(), View.OnClickListener {

    companion object {
        /**
         * Serves both as the image adapter's selection cap and as the photo grid's span count, so
         * the grid shows at most one row of three.
         */
        private const val MAX_COUNT = 3
        /**
         * Each request code is matched in onActivityResult together with RESULT_OK; other result
         * codes are ignored.
         */
        private const val REQUEST_MANAGE_ADDRESS = 68
        private const val REQUEST_RECYCLE_PRICE = 102
        private const val REQUEST_APPOINT_REMARK = 85
    }

    /**
     * Holds the selected children whose charge_type is "0"; only this list controls whether the
     * weight-band section is shown.
     */
    lateinit var adapter: AppointCategoryAdapter
    /**
     * Holds the selected children with any other charge_type.
     */
    lateinit var adapter2: AppointCategoryAdapter
    private lateinit var imgAdapter: GridImgAdapter
    /**
     * The same list object is handed to imgAdapter and used for previews; results from the picture
     * selector are appended to it.
     */
    var selectList: MutableList<LocalMedia> = mutableListOf()
    /**
     * Built lazily by showAppointTime and reused; set back to null whenever the day list changes
     * so the next open rebuilds it.
     */
    private var time_pop: CustomPopupWindow? = null
    /**
     * Day list from the server; its DayBean and period is_selected flags are changed in place by
     * the popup and read on confirm.
     */
    private var timeList = mutableListOf<LargeCategoryResponse.DayBean>()
    /**
     * Null means no goods chosen and shows the empty state; a parent's number and its children's
     * isSelected decide what is listed.
     */
    var mCategoryList: ArrayList<WasteTypeAndPriceResponse.ListBean>? = null
    var mList: List<AppointSubmitBean> = ArrayList()
    /**
     * An empty address_id blocks opening the time picker; it is filled by the observer or by the
     * address manager result.
     */
    var address_id = ""
    var address_code = ""
    var appoint_date = ""
    var appoint_time = ""
    var time_id = ""
    var tip_weight = ""
    /**
     * Set by the radio group: "1" for rb_yes, "0" for rb_no.
     */
    var is_have_elevator = "1"
    var remarks = ""
    /**
     * "1" when tv_tab1 is chosen, "2" (the default) for tv_tab2; getCategoryData restores the tab
     * from it.
     */
    var weight_flag = "2"
    /**
     * District of the last address loaded from the server, compared against the address manager's
     * result to detect a change of service area.
     */
    var area = ""
    private val loadView: LoadingViewDialog by lazy { LoadingViewDialog() }
    /**
     * 1 means camera and 2 means gallery; it must be set before checkMyPermission, because the
     * permission callback reads it later to pick the launcher.
     */
    private var type: Int = 1
    private var permission_dialog: CustomDialog? = null
    private var imgPop: CustomPopupWindow? = null

    override fun getLayoutId(): Int {
        return R.layout.appoint_door_fragment
    }

    /**
     * Adapters are created here before loadCategoryData runs, since getCategoryData and the
     * listeners use these lateinit fields.
     */
    override fun initView() {
        super.initView()
        adapter = AppointCategoryAdapter(R.layout.appoint_category_item)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.adapter = adapter

        adapter2 = AppointCategoryAdapter(R.layout.appoint_category_item)
        piece_recyclerview.layoutManager = LinearLayoutManager(requireContext())
        piece_recyclerview.isNestedScrollingEnabled = false
        piece_recyclerview.adapter = adapter2

        imgAdapter = GridImgAdapter(requireActivity(), selectList)
        imgAdapter.setSelectMax(MAX_COUNT)
        imgAdapter.apply {
            setItemHeight(98)
        }
        img_recyclerView.layoutManager = GridLayoutManager(requireActivity(), MAX_COUNT)
        img_recyclerView.isNestedScrollingEnabled = false
        img_recyclerView.addItemDecoration(GridDecoration(MAX_COUNT))
        img_recyclerView.adapter = imgAdapter

        // Shows any list passed in through setCategoryList before this point; a list set later is
        // only drawn after loadCategoryData is called again.
        loadCategoryData()
        initListener()
    }

    /**
     * A non-null but empty list still shows the category section with no rows. tv_tab2 is selected
     * first, and getCategoryData may switch it to tab1 from weight_flag.
     */
    private fun loadCategoryData() {
        if (mCategoryList == null) {
            rv_empty_list.visibility = View.VISIBLE
            rv_category_list.visibility = View.GONE
        } else {
            rv_empty_list.visibility = View.GONE
            rv_category_list.visibility = View.VISIBLE
            tv_tab2.isSelected = true
            tv_tab1.isSelected = false
            getCategoryData()
        }
    }

    /**
     * Rebuilds both lists from mCategoryList. Example: a parent with number 2 and children A
     * (selected, charge_type "0"), B (selected, "1") and C (unselected) puts A in adapter and B in
     * adapter2. A parent whose number is 0 contributes nothing, even if it has selected children.
     */
    private fun getCategoryData() {
        adapter.data.clear()
        adapter2.data.clear()
        mCategoryList?.apply {
            forEach { list ->
                if (list.number > 0) {
                    list.children.forEach { item ->
                        if (item.isSelected) {
                            if (item.charge_type == "0")
                                adapter.addData(item)
                            else
                                adapter2.addData(item)
                        }
                    }
                }
            }
        }

        // The weight band is only shown when there are "0"-type items; "unit_refresh" carries
        // false for tab1 and true for tab2.
        if (adapter.data.isNotEmpty()) {
            rv_predict_weight.visibility = View.VISIBLE
            if (weight_flag == "1") {
                tv_tab1.isSelected = true
                tv_tab2.isSelected = false
                LiveDataBus.get().with("unit_refresh").postValue(false)
            } else {
                tv_tab1.isSelected = false
                tv_tab2.isSelected = true
                LiveDataBus.get().with("unit_refresh").postValue(true)
            }
        } else
            rv_predict_weight.visibility = View.GONE


        // data was cleared and refilled directly above, so a full refresh is needed for both
        // lists.
        adapter.notifyDataSetChanged()
        adapter2.notifyDataSetChanged()
        // Posted on every rebuild, even when both lists are empty, so price listeners always
        // recompute.
        LiveDataBus.get().with("refresh_appoint_price").postValue(true)
    }

    private fun initListener() {
        rv_select_address.setOnClickListener(this)
        rv_select_time.setOnClickListener(this)
        rv_picture_bg.setOnClickListener(this)
        rv_remark.setOnClickListener(this)
        rv_address.setOnClickListener(this)
        imgAdapter.setOnPicClickListner(object : GridImgAdapter.onAddPicClickListener {
            override fun onAddPicClick() {
                showPop()
            }

            // Brings back the add-picture placeholder once the adapter reports no images left.
            override fun onDeletePicClick(index: Int) {
                if (imgAdapter.list.size == 0) {
                    rv_picture_bg.visibility = View.VISIBLE
                    img_recyclerView.visibility = View.GONE
                }
            }

        })

        imgAdapter.setOnItemClickListener(object : GridImgAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, view: View?) {
                // Preview indexes into selectList, so an empty list would give it nothing to open.
                if (selectList.isEmpty())
                    return
                PictureSelector.create(requireActivity())
                        .themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList)

            }

        })
        radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_yes -> is_have_elevator = "1"
                R.id.rb_no -> is_have_elevator = "0"
            }
        }

        // Opens the price screen with only the address id; its result comes back under
        // REQUEST_RECYCLE_PRICE.
        rv_add_category.setOnClickListener {
            val intent = Intent(requireContext(), RecyclePriceActivity::class.java)
            intent.putExtra("addressId", address_id)
            startActivityForResult(intent, REQUEST_RECYCLE_PRICE)
        }
        tv_add_category.setOnClickListener {
            val intent = Intent(requireContext(), RecyclePriceActivity::class.java)
            // Also passes the current list, so the price screen can start from the goods already
            // chosen.
            intent.putExtra("list", mCategoryList as Serializable?)
            intent.putExtra("addressId", address_id)
            startActivityForResult(intent, REQUEST_RECYCLE_PRICE)
        }
        // Selecting the lower band keeps the choice in weight_flag but shows a toast and posts
        // false on "unit_refresh".
        tv_tab1.setOnClickListener {
            tv_tab1.isSelected = true
            tv_tab2.isSelected = false
            weight_flag = "1"
            CustomToast.show("该重量暂不支持回收哦")
            LiveDataBus.get().with("unit_refresh").postValue(false)
        }
        tv_tab2.setOnClickListener {
            tv_tab1.isSelected = false
            tv_tab2.isSelected = true
            weight_flag = "2"
            LiveDataBus.get().with("unit_refresh").postValue(true)
        }
        // Reached with a parent id. The matching parent's number is lowered, so a later
        // getCategoryData skips that parent once it reaches 0. The !! means mCategoryList must be
        // non-null here.
        adapter.setCancelCallBack(object : AppointCategoryAdapter.CancelCallBack {
            override fun cancelResult(parentId: String) {
                mCategoryList!!.apply {
                    forEach { item ->
                        if (item.id == parentId)
                            item.number -= 1
                    }
                }
                if (adapter.data.isEmpty() && adapter2.data.isEmpty()) {
                    rv_empty_list.visibility = View.VISIBLE
                    rv_category_list.visibility = View.GONE
                } else {
                    // With only adapter2 items left, the weight band is hidden, matching the rule
                    // in getCategoryData.
                    if (adapter.data.isEmpty() && adapter2.data.isNotEmpty()) {
                        rv_predict_weight.visibility = View.GONE
                    } else
                        rv_predict_weight.visibility = View.VISIBLE
                    rv_empty_list.visibility = View.GONE
                    rv_category_list.visibility = View.VISIBLE
                }
                LiveDataBus.get().with("refresh_appoint_price").postValue(true)
            }

        })
        // Same as the first list's callback, except that it leaves rv_predict_weight untouched.
        adapter2.setCancelCallBack(object : AppointCategoryAdapter.CancelCallBack {
            override fun cancelResult(parentId: String) {
                mCategoryList!!.apply {
                    forEach { item ->
                        if (item.id == parentId)
                            item.number -= 1
                    }
                }
                if (adapter.data.isEmpty() && adapter2.data.isEmpty()) {
                    rv_empty_list.visibility = View.VISIBLE
                    rv_category_list.visibility = View.GONE
                } else {
                    rv_empty_list.visibility = View.GONE
                    rv_category_list.visibility = View.VISIBLE
                }
                LiveDataBus.get().with("refresh_appoint_price").postValue(true)
            }

        })

    }


    override fun initData() {
        // Fetches address, start weight and days for the current address_id, which may still be
        // empty; it is called again after an address change.
        mViewModel.largeRecyclerInfo(address_id, "1")
    }

    override fun initDataObserver() {
        mViewModel.large_data.observe(this, object : Observer<LargeCategoryResponse> {
            override fun onChanged(it: LargeCategoryResponse?) {
                // With an address returned, its id and code become the form's address, and the
                // filled address row replaces the placeholder row.
                if (it?.address != null) {
                    it.address?.apply {
                        address_id = id.toString()
                        address_code = code.toString()
                        rv_select_address.visibility = View.GONE
                        rv_address.visibility = View.VISIBLE
                        area = it.address?.district.toString()
                        tv_label.text = it.address?.biz_form
                        val add = "${it.address?.zone_name}${it.address?.floor}"

                        val spanString = SpannableString(add)
                        tv_address.text = spanString
                        // gender "1" picks the first label, and any other value, including null,
                        // picks the second.
                        val sex = if (it.address?.gender == "1") "先生" else "女士"
                        tv_user_info.text = "${it.address?.name} $sex  ${it.address?.phone}"
                    }
                } else {
                    rv_select_address.visibility = View.VISIBLE
                    rv_address.visibility = View.GONE
                }
                it?.apply {
                    // An empty or "0" start weight posts false on "refresh_tip". Otherwise it is
                    // stored in tip_weight, written into both tab labels and a price refresh is
                    // posted. For example, startWeight "5" makes both tabs begin with 5.
                    if (TextUtils.isEmpty(startWeight) || startWeight == "0")
                        LiveDataBus.get().with("refresh_tip").postValue(false)
                    else {
                        LiveDataBus.get().with("refresh_tip").postValue(true)

                        tip_weight = startWeight
                        tv_tab1.text = "${startWeight}公斤以下\n（暂不支持回收）"
                        tv_tab2.text = "${startWeight}公斤以上"
                        LiveDataBus.get().with("refresh_appoint_price").postValue(true)
                    }

                    // A null days keeps the previous timeList; a non-null one replaces it in
                    // place, and the cached popup is dropped so the next showAppointTime builds
                    // it again from the new days.
                    if (days != null) {
                        timeList.clear()
                        timeList.addAll(days)
                        time_pop = null
                    }
                }

            }


        })
    }

    /**
     * Both tip and error end any loading dialog that is showing.
     */
    override fun showTip(msg: String, tip: Int) {
        super.showTip(msg, tip)
        loadView.dismissLoading()
    }

    override fun showError(msg: String) {
        super.showError(msg)
        loadView.dismissLoading()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both address rows open the address manager with the current id and code; its result
            // is handled under REQUEST_MANAGE_ADDRESS.
            R.id.rv_select_address -> {
                val intent = Intent(requireActivity(), AddressManageActivity::class.java)
                intent.putExtra("origin", "1")
                intent.putExtra("address_id", address_id)
                intent.putExtra("address_code", address_code)
                startActivityForResult(intent, REQUEST_MANAGE_ADDRESS)
            }
            R.id.rv_address -> {
                val intent = Intent(requireActivity(), AddressManageActivity::class.java)
                intent.putExtra("origin", "1")
                intent.putExtra("address_id", address_id)
                intent.putExtra("address_code", address_code)
                startActivityForResult(intent, REQUEST_MANAGE_ADDRESS)
            }
            R.id.rv_select_time -> {
                // Requires an address first, and the popup is only opened when timeList is
                // non-empty, because showAppointTime reads its first element.
                if (TextUtils.isEmpty(address_id)) {
                    CustomToast.show("请先选择地址")
                    return
                }
                if (timeList.isNotEmpty()) {
                    showAppointTime()
                } else {
                    CustomToast.show("暂无可选时间")
                }
            }
            R.id.rv_picture_bg -> showPop()
            R.id.rv_remark -> {
                val intent = Intent(requireActivity(), AppointRemarkActivity::class.java)
                intent.putExtra("remarks", remarks)
                startActivityForResult(intent, REQUEST_APPOINT_REMARK)
            }
        }
    }


    /**
     * Builds the popup once, selecting the first day and showing its periods, or the empty view
     * with a dimmed, disabled confirm button when that day has no time list. Each call then shows
     * it again; the confirm handler writes appoint_date, appoint_time and time_id.
     */
    private fun showAppointTime() {
        // Only filled in when the popup is built for the first time
        var timeAdapter: TimeAdapter? = null
        var periodAdapter: TimePeriodAdapter? = null
        var contentLayout: View? = null
        var emptyLayout: View? = null
        var tvConfirm: TextView? = null
        if (time_pop == null) {
            time_pop = CustomPopupWindow.Builder(requireActivity())
                .setContentView(R.layout.v2_appoint_time_pop)
                .setAnimationStyle(R.style.popupAnimation)
                .setOutSideCancel(false)
                .setColor(0xB0000000.toInt())
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .builder()

            val recyclerView = time_pop?.getItemView(R.id.time_recyclerView) as RecyclerView
            val period_recyclerView = time_pop?.getItemView(R.id.period_recyclerView) as RecyclerView
            tvConfirm = time_pop?.getItemView(R.id.rv_ok) as TextView
            contentLayout = time_pop?.getItemView(R.id.cl_content)
            emptyLayout = time_pop?.getItemView(R.id.cl_empty)
            timeAdapter = TimeAdapter(R.layout.appoint_time_day_item)
            recyclerView.apply {
                val manager = LinearLayoutManager(requireActivity())
                manager.orientation = LinearLayoutManager.HORIZONTAL
                layoutManager = manager
                adapter = timeAdapter
            }

            periodAdapter = TimePeriodAdapter(R.layout.time_period_grid)
            period_recyclerView.layoutManager = GridLayoutManager(requireActivity(), 2)
            period_recyclerView.adapter = periodAdapter


            // Marks the first day selected when the popup is built, even if another day was chosen
            // in an earlier popup.
            timeList.apply {
                get(0).is_selected = true
                get(0).time?.apply {
                    contentLayout?.visibility = View.VISIBLE
                    emptyLayout?.visibility = View.GONE
                    periodAdapter?.setNewData(this)
                    periodAdapter?.notifyDataSetChanged()
                    tvConfirm?.isEnabled = true
                    tvConfirm?.alpha = 1.0f
                }
                if (get(0).time == null) {
                    contentLayout?.visibility = View.GONE
                    emptyLayout?.visibility = View.VISIBLE
                    tvConfirm?.isEnabled = false
                    tvConfirm?.alpha = 0.3f
                }
            }


        }
        time_pop?.showAtLocation(rv_select_time, Gravity.BOTTOM, 0, 0)
        // The full-screen popup has outside cancel turned off, so this view is the way to close it
        // without confirming.
        time_pop?.getItemView(R.id.out_side)?.setOnClickListener {
            time_pop?.dismiss()
        }

        // timeAdapter is non-null only on the call that built the popup, so the data and listeners
        // are attached once. They stay on the reused popup with the views captured at that time.
        timeAdapter?.apply {
            setNewData(timeList)
            notifyDataSetChanged()
            // Keeps exactly one day selected, then swaps the period grid to that day's time list
            // or to the empty view.
            setOnItemClickListener { adapter, view, position ->
                adapter.data.forEachIndexed { index, item ->
                    (item as LargeCategoryResponse.DayBean).is_selected = index == position
                }
                adapter.notifyDataSetChanged()
                val time = (adapter.data[position] as LargeCategoryResponse.DayBean).time
                if (time != null) {
                    contentLayout?.visibility = View.VISIBLE
                    emptyLayout?.visibility = View.GONE
                    periodAdapter?.setNewData(time)
                    periodAdapter?.notifyDataSetChanged()
                    tvConfirm?.isEnabled = true
                    tvConfirm?.alpha = 1.0f
                } else {
                    contentLayout?.visibility = View.GONE
                    emptyLayout?.visibility = View.VISIBLE
                    tvConfirm?.isEnabled = false
                    tvConfirm?.alpha = 0.3f
                }
            }
        }
        // Selects the tapped period only within the selected day and clears the flags of every
        // other day. For example, with day 2 selected and position 1 tapped, only day 2's period 1
        // stays selected.
        periodAdapter?.setOnItemClickListener { adapter, view, position ->
            timeList.forEachIndexed { index, dayBean ->
                dayBean.time?.run {
                    indices.forEach { timeIndex ->
                        dayBean.time?.get(timeIndex)?.is_selected = dayBean.is_selected && timeIndex == position
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }

        (time_pop?.getItemView(R.id.rv_ok) as TextView).setOnClickListener {

            // Reads the selected period of the selected day. If none is set it shows a toast and
            // keeps the popup open, leaving the earlier appoint_date, appoint_time and time_id as
            // they were.
            var selectFlag = false
            for (day in timeList) {
                day.time?.run {
                    if (day.is_selected) {
                        forEach {
                            if (it.is_selected) {
                                selectFlag = true
                                appoint_date = day.day
                                // Stored as "start-end", and shown together with the day in
                                // tv_time.
                                appoint_time = "${it.start_time}-${it.end_time}"
                                time_id = it.id

                            }
                        }
                    }
                }
            }
            if (!selectFlag) {
                ToastTools.showToast("选择时间有误")
                return@setOnClickListener
            }
            tv_time.text = "$appoint_date  $appoint_time"
            time_pop?.dismiss()
        }
    }


    /**
     * A new popup is built on each call and shown over main_body. Take-photo and gallery set type
     * before checking their permission.
     */
    private fun showPop() {
        imgPop = CustomPopupWindow.Builder(requireActivity())
            .setContentView(R.layout.pop_updata)
            .setWidth(LinearLayout.LayoutParams.MATCH_PARENT)
            .setHeight(LinearLayout.LayoutParams.MATCH_PARENT)
            .setAnimationStyle(R.style.popupAnimation)
            .setOutSideCancel(false)
            .setColor(0xB0000000.toInt())
            .builder().showAtLocation(main_body, Gravity.BOTTOM, 0, 0)
        imgPop?.getItemView(R.id.take_photo)?.setOnClickListener {
            imgPop?.dismiss()
            type = 1
            checkMyPermission(Manifest.permission.CAMERA, "相机、存储权限使用说明", "实现您扫码、拍摄、录制视频，保存照片到相册等功能")
        }

        imgPop?.getItemView(R.id.fromPhotos)?.setOnClickListener {
            imgPop?.dismiss()
            type = 2
            checkMyPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限使用说明", "帮助您实现图片、文件等的读取和存储")
        }
        imgPop?.getItemView(R.id.cancel)?.setOnClickListener {
            imgPop?.dismiss()
        }
        imgPop?.getItemView(R.id.out_side)?.setOnClickListener {
            imgPop?.dismiss()
        }

    }

    /**
     * When granted, it launches right away. Otherwise it asks with request code 273 and shows a
     * top dialog with the given title and info text; onRequestPermissionsResult dismisses that
     * dialog.
     */
    private fun checkMyPermission(permission: String, title: String, info: String) {
        val parmission = ContextCompat.checkSelfPermission(requireContext(), permission)
        if (parmission == PackageManager.PERMISSION_GRANTED) {
            if (type == 1) {
                camera()
            } else {
                picture()
            }
        } else {
            this.requestPermissions(
                    arrayOf(permission), 273
            )
            permission_dialog = CustomDialog.Builder(requireActivity())
                .view(R.layout.location_tip_dialog)
                .style(R.style.dialog)
                .gravity(Gravity.TOP)
                .anim(R.style.dialog_anim)
                .cancelTouchout(true)
                .widthpx(-1)
                .heightpx(-2)
                .build()
            permission_dialog?.show()
            val msg = permission_dialog?.findViewById<TextView>(R.id.title)
            val infoView = permission_dialog?.findViewById<TextView>(R.id.info)
            msg?.text = title
            infoView?.text = info

        }
    }

    /**
     * 从相册选取
     */
    private fun picture() {
        // The cap is 3 minus the images already held, so the total stays within three. For
        // example, with one image held, two more can be picked. Code 188 is what onActivityResult
        // checks.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .isZoomAnim(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(
                        3 - selectList.size
                )
                .minSelectNum(1)
                .imageSpanCount(3)
                .compressQuality(50)
                .minimumCompressSize(100)
                .compress(true)
                .selectionMode(PictureConfig.MULTIPLE)
                .forResult(188)
    }

    /**
     * 相机
     */
    private fun camera() {
        // Uses the same 188 result code as the gallery, so both sources end up in the same branch
        // of onActivityResult.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .isZoomAnim(true)
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(3)
                .minSelectNum(1)
                .imageSpanCount(3)
                .compressQuality(50)
                .minimumCompressSize(100)
                .enableCrop(false)
                .compress(true)
                .forResult(188)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // New images are appended to selectList. The placeholder and grid visibility follow
        // whether this batch returned anything.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            val list2 = PictureSelector.obtainMultipleResult(data)
            if (list2.isNotEmpty()) {
                rv_picture_bg.visibility = View.GONE
                img_recyclerView.visibility = View.VISIBLE
            } else {
                rv_picture_bg.visibility = View.VISIBLE
                img_recyclerView.visibility = View.GONE
            }


            selectList.addAll(list2)
            // Reassigns the same selectList object to the adapter before the full refresh.
            imgAdapter.list = selectList
            imgAdapter.notifyDataSetChanged()
        } else if (requestCode == REQUEST_MANAGE_ADDRESS && resultCode == RESULT_OK) {
            // The returned id and code replace the current ones. When the returned area differs
            // from the stored one, goods and time are cleared, and initData then refetches days
            // and start weight for the new address.
            address_id = data?.getStringExtra("address_id").toString()
            address_code = data?.getStringExtra("address_code").toString()
            if (area != data?.getStringExtra("address_area")) {
                CustomToast.show("服务区域发生变化，请重新选择回收物品")
                resetUI()
            }
            initData()
        } else if (requestCode == REQUEST_APPOINT_REMARK && resultCode == RESULT_OK) {
            remarks = data?.getStringExtra("remark").toString()
            tv_remark.text = data?.getStringExtra("remark")
            // The remark text switches to the normal font colour once the remark screen returns a
            // result.
            tv_remark.setTextColor(requireActivity().resources.getColor(R.color.v2_font_color))
        } else if (requestCode == REQUEST_RECYCLE_PRICE && resultCode == RESULT_OK) {
            // The returned list replaces mCategoryList, and a missing extra leads to the empty
            // state in loadCategoryData.
            mCategoryList = data?.getSerializableExtra("list") as ArrayList<WasteTypeAndPriceResponse.ListBean>?
            loadCategoryData()
        }
    }

    /**
     * Drops the chosen time and days, and nulls time_pop so the popup is rebuilt from the
     * refetched days. It also resets the weight band to "2", clears goods and posts a price
     * refresh. area is only updated by the next observer callback.
     */
    private fun resetUI() {
        appoint_date = ""
        appoint_time = ""
        time_id = ""
        timeList.clear()
        tv_time.text = "请选择上门时间"
        tv_time.setTextColor(requireActivity().resources.getColor(R.color.v2_font_color))
        time_pop = null
        weight_flag = "2"
        mCategoryList?.clear()
        adapter.data.clear()
        adapter2.data.clear()
        rv_category_list.visibility = View.GONE
        rv_empty_list.visibility = View.VISIBLE

        LiveDataBus.get().with("refresh_appoint_price").postValue(true)
    }

    /**
     * Only stores the list; it is drawn when loadCategoryData runs from initView or after a
     * price-screen result.
     */
    fun setCategoryList(list: ArrayList<WasteTypeAndPriceResponse.ListBean>?) {
        mCategoryList = list
    }

    /**
     * Empties the goods in both the source list and the adapters, refreshes them, shows the empty
     * state and posts a price refresh.
     */
    fun clearGoodsInfo() {
        mCategoryList?.clear()
        adapter.data.clear()
        adapter2.data.clear()
        adapter.notifyDataSetChanged()
        adapter2.notifyDataSetChanged()
        rv_category_list.visibility = View.GONE
        rv_empty_list.visibility = View.VISIBLE
        LiveDataBus.get().with("refresh_appoint_price").postValue(true)
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 273 matches the code used in checkMyPermission, and 0 is PERMISSION_GRANTED. The
        // explanation dialog is dismissed either way, and type picks camera or gallery.
        if (requestCode == 273) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                permission_dialog?.dismiss()
                if (type == 1) {
                    camera()
                } else {
                    picture()
                }
            } else {
                permission_dialog?.dismiss()
            }
        }
    }


}
