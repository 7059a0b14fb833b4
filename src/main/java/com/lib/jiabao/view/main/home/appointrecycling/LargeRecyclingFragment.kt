/*
 * The fields hold the user's choices (address, date and slot, elevator and floor, remark, photos)
 * and the server's pricing, and the public getters hand them to the hosting activity. Each
 * pre-appointment reply refills the address, days, prices and items, then refreshFloor pushes the
 * current floor and fee into the item adapter. Address, remark and photos come back from child
 * screens through onActivityResult, keyed by the request codes, and a new address reloads
 * everything. Elevator and floor changes also go through refreshFloor, so the adapter's fee
 * follows the last choice.
 */
package com.lib.jiabao.view.main.home.appointrecycling

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lib.jiabao.R
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.GlideEngine
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.home.appointrecycling.adapter.GridImgAdapter
import com.lib.jiabao.view.main.home.appointrecycling.adapter.LargeRecycleAdapter
import com.lib.jiabao.view.main.home.viewmodel.AppointDoorViewModel
import com.lib.jiabao.view.main.mine.address.AddressManageActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import kotlinx.android.synthetic.main.large_recycling_fragment.*
import java.text.DecimalFormat

/**
 * Second page of AppointRecyclingActivity: a bulky-item (furniture) pickup. It loads the address,
 * the time slots, the item list and the floor fees from /customer/big-order/pre-appointment
 * (type "2"); the activity reads the choices back through the getters below and posts the order.
 * Prices reach the activity through LargeRecycleAdapter's "refresh_large_price" events.
 */
class LargeRecyclingFragment : BaseLifeCycleFragment<AppointDoorViewModel>(), View.OnClickListener {

    companion object {
        /**
         * Photo limit, also used as the photo grid's column count.
         */
        private const val MAX_COUNT = 3
        /**
         * The floor dialog offers floors 1 to 33.
         */
        private const val MAX_FLOOR = 33
        /**
         * Distinct request codes let onActivityResult tell the three child screens apart.
         */
        private const val REQUEST_MANAGE_ADDRESS = 68
        private const val REQUEST_APPOINT_REMARK = 85
        private const val REQUEST_PICTURE = 188
    }

    private lateinit var adapter: LargeRecycleAdapter
    private lateinit var imgAdapter: GridImgAdapter
    /**
     * Shared with imgAdapter, so appending here and notifying is enough to show new photos.
     */
    private var selectList: MutableList<LocalMedia> = mutableListOf()
    private var days: List<LargeCategoryResponse.DayBean> = ArrayList()
    /**
     * Empty until an address comes back; showTimes refuses to open while it is empty.
     */
    private var address_id = ""
    private var address_code = ""
    private var biz_form = ""
    private var appoint_date = ""
    private var time_id = ""
    private var remarks = ""
    /**
     * "1" with an elevator and "0" without, as the radio group sets it.
     */
    private var is_have_elevator = "1"
    /**
     * Set once any floor is picked; with an elevator, the adapter then gets floor 1, otherwise 0.
     */
    private var is_press_floor = false
    private var floor_num = 0
    private var floor_price = 0f // per floor and piece, without an elevator
    private var elevator_price = 0f // per piece, with an elevator
    private var is_free_order = ""
    /**
     * charge_origin keeps the server's charge type; chargeType starts equal to it and may be
     * changed through setChargeType until the next reply resets it.
     */
    private var charge_origin = ""
    private var chargeType = ""

    override fun getLayoutId(): Int = R.layout.large_recycling_fragment

    override fun initView() {
        super.initView()
        adapter = LargeRecycleAdapter(R.layout.large_recycle_item)
        large_recyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        large_recyclerView.isNestedScrollingEnabled = false
        large_recyclerView.adapter = adapter

        imgAdapter = GridImgAdapter(requireActivity(), selectList)
        imgAdapter.setSelectMax(MAX_COUNT)
        imgAdapter.setItemHeight(98)
        // One column per allowed photo, so a full set fills one row.
        img_recyclerView.layoutManager = GridLayoutManager(requireActivity(), MAX_COUNT)
        img_recyclerView.adapter = imgAdapter
        imgAdapter.setOnPicClickListner(object : GridImgAdapter.onAddPicClickListener {
            override fun onAddPicClick() = picture()
            // the adapter has already dropped the photo from selectList
            override fun onDeletePicClick(index: Int) {}
        })
        // a tapped photo opens full-screen, as on the door-to-door page
        imgAdapter.setOnItemClickListener(object : GridImgAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, v: View?) {
                PictureSelector.create(requireActivity())
                    .themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED).isNotPreviewDownload(true)
                    .imageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList)
            }
        })

        // Only the "no" button gives "0"; any other checked id counts as an elevator, and the fee
        // is recomputed.
        rg_elevator.setOnCheckedChangeListener { _, checkedId ->
            is_have_elevator = if (checkedId == R.id.rb_elevator_no) "0" else "1"
            refreshFloor()
        }
        rv_large_address.setOnClickListener(this)
        rv_large_select_address.setOnClickListener(this)
        rv_large_time.setOnClickListener(this)
        rv_floor.setOnClickListener(this)
        rv_large_remark.setOnClickListener(this)
    }

    override fun initData() {
        // The first call sends an empty address id; after an address pick it sends the chosen one.
        mViewModel.largeRecyclerInfo(address_id, "2")
    }

    override fun initDataObserver() {
        mViewModel.large_data.observe(this) { data ->
            val address = data.address
            // Without a saved address, only the "select address" row shows, and the ids keep their
            // earlier values.
            if (address != null) {
                address_id = address.id.toString()
                address_code = address.code.toString()
                biz_form = address.biz_form ?: ""
                rv_large_select_address.visibility = View.GONE
                rv_large_address.visibility = View.VISIBLE
                tv_large_label.text = address.biz_form
                tv_large_address.text = "${address.zone_name}${address.floor}"
                // Gender "1" shows the male title; anything else shows the female one.
                val sex = if (address.gender == "1") "先生" else "女士"
                tv_large_user_info.text = "${address.name} $sex  ${address.phone}"
            } else {
                rv_large_select_address.visibility = View.VISIBLE
                rv_large_address.visibility = View.GONE
            }
            days = data.days ?: ArrayList()
            // A missing or non-numeric price counts as 0, so its fee is 0.
            floor_price = data.floor_price?.toFloatOrNull() ?: 0f
            elevator_price = data.elevator_price?.toFloatOrNull() ?: 0f
            is_free_order = data.is_free_order ?: ""
            charge_origin = data.charge_type ?: ""
            chargeType = charge_origin
            adapter.setNewData(data.item_list)
            // Runs after the new items are set, so the adapter prices them with the new fees.
            refreshFloor()
        }
    }

    /** Hands the floor and its fee to the adapter, which re-posts the price event. */
    private fun refreshFloor() {
        if (is_have_elevator == "1") {
            // With an elevator, the floor count doesn't scale the fee: the adapter gets 1 once a
            // floor was picked, else 0, with the elevator price.
            adapter.setFloorNum(if (is_press_floor) 1 else 0, is_have_elevator, elevator_price)
        } else {
            // Without an elevator, the picked floor (0 until one is picked) and the per-floor
            // price go through.
            adapter.setFloorNum(floor_num, is_have_elevator, floor_price)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rv_large_address, R.id.rv_large_select_address -> {
                val intent = Intent(requireActivity(), AddressManageActivity::class.java)
                intent.putExtra("origin", "2")
                intent.putExtra("address_id", address_id)
                intent.putExtra("address_code", address_code)
                startActivityForResult(intent, REQUEST_MANAGE_ADDRESS)
            }
            R.id.rv_large_time -> showTimes()
            R.id.rv_floor -> {
                // Labels run from "1层" to "33层"; choosing index which sets floor which + 1, so the
                // third entry gives floor 3.
                val floors = Array(MAX_FLOOR) { "${it + 1}层" }
                AlertDialog.Builder(requireActivity()).setTitle("选择楼层")
                    .setItems(floors) { _, which ->
                        floor_num = which + 1
                        is_press_floor = true
                        tv_floor.text = floors[which]
                        refreshFloor()
                    }.show()
            }
            R.id.rv_large_remark -> {
                val intent = Intent(requireActivity(), AppointRemarkActivity::class.java)
                intent.putExtra("remarks", remarks)
                startActivityForResult(intent, REQUEST_APPOINT_REMARK)
            }
        }
    }

    /** Lists the working periods of every day; picking one sets the date and the time id. */
    private fun showTimes() {
        if (TextUtils.isEmpty(address_id)) {
            CustomToast.show("请先选择地址")
            return
        }
        // Each working period is paired with its day; for example, two days of three periods with
        // one closed give five entries, and the labels keep the same order, so which indexes both.
        val slots = days.flatMap { day ->
            (day.time ?: emptyList()).filter { it.is_working() == "1" }.map { day to it }
        }
        // If no day has a working period, a toast shows instead of an empty dialog.
        if (slots.isEmpty()) {
            CustomToast.show("暂无可选时间")
            return
        }
        val labels = slots.map { "${it.first.day} ${it.first.label} ${it.second.start_time}-${it.second.end_time}" }
        AlertDialog.Builder(requireActivity()).setTitle("选择上门时间")
            .setItems(labels.toTypedArray()) { _, which ->
                appoint_date = slots[which].first.day
                time_id = slots[which].second.id
                select_time.text = labels[which]
            }.show()
    }

    private fun picture() {
        // The gallery allows only the photo slots still free; for example, one photo already
        // chosen leaves two more.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .maxSelectNum(MAX_COUNT - selectList.size)
            .compress(true)
            .selectionMode(PictureConfig.MULTIPLE)
            .forResult(REQUEST_PICTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child screen changes nothing.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_PICTURE -> {
                // New photos are appended to the shared list, and the grid is redrawn.
                selectList.addAll(PictureSelector.obtainMultipleResult(data))
                imgAdapter.notifyDataSetChanged()
            }
            REQUEST_MANAGE_ADDRESS -> {
                address_id = data?.getStringExtra("address_id").toString()
                address_code = data?.getStringExtra("address_code").toString()
                // A new address reloads the whole pre-appointment data, prices and days included.
                initData()
            }
            REQUEST_APPOINT_REMARK -> {
                remarks = data?.getStringExtra("remark").toString()
                tv_large_remark.text = remarks
            }
        }
    }

    fun getAddress_id() = address_id
    fun getAppoint_date() = appoint_date
    fun getTime_id() = time_id
    fun getBiz_form() = biz_form
    fun getRemarks() = remarks
    fun is_have_elevator() = is_have_elevator
    fun is_press_floor() = is_press_floor
    fun getFloor_num() = floor_num
    fun is_free_order() = is_free_order
    fun getCharge_origin() = charge_origin
    fun getChargeType() = chargeType
    /**
     * The value holds until the next pre-appointment reply resets it to charge_origin.
     */
    fun setChargeType(type: String) {
        chargeType = type
    }
    /**
     * Returns the live list, so it reflects later additions and removals.
     */
    fun getSelectList(): List<LocalMedia> = selectList

    /** The floor fee for the chosen pieces, e.g. 3 floors at 2 per floor and 4 pieces gives "24.00". */
    fun getFloor_price(): String {
        // Pieces are the summed counts of the adapter's chosen items; for example, 2 chairs and 1
        // table give 3.
        val pieces = adapter.getSelectList().sumOf { it.number }
        // With an elevator the floor is ignored: 5 per piece and 3 pieces give "15.00".
        val fee = if (is_have_elevator == "1") elevator_price * pieces else floor_num * floor_price * pieces
        // Always two decimals, so a zero fee comes back as "0.00".
        return DecimalFormat("0.00").format(fee)
    }
}
