/*
 * Runs the booking screen for a textile pickup: it loads the user's address and the weight options
 * through AppointDoorViewModel, then gathers an address, a weight, a time slot and optional
 * remarks. Each view-model result arrives through a LiveData observer that writes into the string
 * fields and refreshes the views. An address result also asks for delivery times, which fill
 * timeList for the time popup. The submit button is enabled only when an address, a time and a
 * weight are all set, and a successful submit opens the result screen and closes this one.
 */
package com.lib.jiabao.view.main.home.appointrecycling

import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanlatro.httplib.model.LargeCategoryResponse
import com.lanlatro.httplib.model.RoughWeightResponse
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.ui.CustomPopupWindow
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.home.AppointResultActivity
import com.lib.jiabao.view.main.home.appointrecycling.adapter.PredictWeightAdapter
import com.lib.jiabao.view.main.home.appointrecycling.adapter.TextileTimePeriodAdapter
import com.lib.jiabao.view.main.home.viewmodel.AppointDoorViewModel
import com.lib.jiabao.view.main.mine.address.AddressManageActivity
import kotlinx.android.synthetic.main.activity_textile_recycling.*

class TextileRecyclingActivity : BaseLifeCycleActivity<AppointDoorViewModel>() {
    // Assigned in initView before initListener attaches its child-click listener to it.
    private lateinit var adapter: PredictWeightAdapter


    // Cached popup; null means the next showAppointTime builds it again.
    private var time_pop: CustomPopupWindow? = null
    // Written by the delivery-time observer and shared with the popup's adapter, so the selection
    // flags set in the popup are the ones the confirm button reads back.
    private var timeList: MutableList<LargeCategoryResponse.DayBean.TimeBean> = ArrayList()

    //数据
    private var address_id: String = ""
    // These fields hold the form state sent on submit; an empty string means not chosen yet, and
    // changeBtnState reads address_id, appoint_time and weight_id that way.
    private var address_code: String = ""
    private var appoint_date: String = ""
    private var appoint_day: String = ""
    private var appoint_time: String = ""
    private var remarks: String = ""
    private var area: String = ""
    private var weight_id: String = ""


    override fun getLayoutId() = R.layout.activity_textile_recycling

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.transparencyBar(this)
    }

    override fun initView() {
        super.initView()
        // Assigning the flags replaces every paint flag with just underline and anti-alias.
        tv_guide.paint.flags = Paint.UNDERLINE_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG

        //预约重量
        val layoutManager = GridLayoutManager(this, 2)
        // Weight options are laid out in two columns.
        recyclerView.layoutManager = layoutManager
        adapter = PredictWeightAdapter(R.layout.predict_weight_item)
        recyclerView.adapter = adapter


        // Runs after the adapter is set, so loaded weights have a list to land in.
        initData()
        initListener()
    }

    private fun initData() {
        // address_id is still empty on this first call; the same "3" tag is also passed to the
        // address screen and the result screen.
        mViewModel.largeRecyclerInfo(address_id, "3")
        mViewModel.getRoughWeight()
    }

    override fun initDataObserver() {
        mViewModel.large_data.observe(this) {
            // With no saved address the prompt replaces the detail row and address_id keeps its
            // previous value.
            if (it.address != null) {
                //显示地址详情
                address_id = it.address?.id.toString()
                address_code = it.address?.code.toString()

                tv_address_tip.visibility = View.GONE
                rv_detail_address.visibility = View.VISIBLE
                tv_label.text = it.address?.biz_form
                tv_address.text = "${it.address?.zone_name}" + "${it.address?.floor}"
                area = it.address?.district.toString()
                // Only the value "1" picks the first honorific; any other value, null included,
                // picks the second.
                var gender = if (it.address?.gender == "1") {
                    "先生"
                } else {
                    "女士"
                }

                tv_user_info.text = "${it.address?.name}" + " " + "${gender}" + "  " + "${it.address?.phone}"

            } else {
                //立即填写地址
                tv_address_tip.visibility = View.VISIBLE
                rv_detail_address.visibility = View.GONE
            }

            // Delivery times are requested after every address result, with whatever address_id
            // holds at that point.
            mViewModel.getDeliverTime(address_id)
            changeBtnState()

        }


        //收集重量
        mViewModel.roughWeightData.observe(this) {
            tv_min_weight.text = "（${it.title}）"
            // Replaces the whole option list; weight_id is not cleared here.
            adapter.setNewData(it.weight_list)
        }

        //获取预约时间
        mViewModel.deliverTimeData.observe(this) { response ->
            response?.let {
                // The date and day text are kept for the popup header and the chosen-time label.
                appoint_date = response.dayString
                appoint_day = response.chineseString

                timeList.clear()
                response.timeArray.forEach {
                    // Each slot carries only the time text, with its other fields empty and
                    // unselected.
                    timeList.add(LargeCategoryResponse.DayBean.TimeBean("", it.toString(), "", ""))
                }
                // The cached popup is dropped so the next showAppointTime builds it again from the
                // new times, with the first one selected.
                time_pop = null
            }
        }

       // Fires on a successful submit.
       mViewModel.submitTextileData.observe(this){
            ToastTools.showToast("提交成功")
            var intent= Intent(this,AppointResultActivity::class.java)
            intent.putExtra("origin","3")
            startActivity(intent)
            finish()
        }


    }

    private fun changeBtnState() {
        // Remarks are optional; the three ids each gate submit. Example: address and weight set
        // but no time picked leaves the button at 0.3 alpha and disabled.
        if (address_id.isEmpty() || appoint_time.isEmpty() || weight_id.isEmpty()) {
            tv_submit.alpha = 0.3f
            tv_submit.isEnabled = false
        } else {
            tv_submit.alpha = 1f
            tv_submit.isEnabled = true
        }
    }

    private fun initListener() {

        backIv.setOnClickListener {
            finish()
        }
        //地址
        rv_address.setOnClickListener {
            val intent = Intent(this, AddressManageActivity::class.java)
            intent.putExtra("origin", "3")
            intent.putExtra("address_id", address_id)
            intent.putExtra("address_code", address_code)
            // The request code 68 is matched in onActivityResult to read the chosen address back.
            startActivityForResult(intent, 68)
        }


        //重量选择
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val vo = adapter.data[position] as RoughWeightResponse.WeightList
            when (view.id) {
                R.id.rv_body -> {
                    for (goods in this.adapter.data) {
                        // Keeps a single selection: every other item with a different id is
                        // cleared before the tapped one is marked.
                        if (goods.id != vo.id) {
                            goods.isSelect = false
                        }
                    }
                    vo.isSelect = true
                    weight_id = vo.id
                    this.adapter.notifyDataSetChanged()
                    changeBtnState()
                }
            }
        }


        //选择时间
        rv_select_time.setOnClickListener {
            // The popup is opened only once times have loaded, so timeList[0] exists when it is
            // built.
            if (timeList.isNotEmpty()) {
                showAppointTime()
            } else {
                CustomToast.show("暂无时间可选")
            }

        }

        //备注信息
        rv_remark.setOnClickListener {
            val intent = Intent(this, AppointRemarkActivity::class.java)
            intent.putExtra("remarks", remarks)
            startActivityForResult(intent, 85)
        }

        //用户指南
        tv_guide.setOnClickListener {
            var dialog = CustomDialog.Builder(this)
                .view(R.layout.user_guide_dialog)
                .style(R.style.dialog)
                .widthdp(320)
                .heightdp(421)
                .cancelTouchout(true)
                .build()
            dialog.show()
            dialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dialog.dismiss() }
            dialog.findViewById<TextView>(R.id.tv_know).setOnClickListener { dialog.dismiss() }
        }

        //提交
        tv_submit.setOnClickListener {
            // When the helper returns true the click is ignored and nothing is submitted.
            if (ButtonClickUtils.keyIntervalLong()){
                return@setOnClickListener
            }
            mViewModel.submitTextileData(address_id, weight_id, remarks, appoint_time)
        }

    }


    //选择预约时间
    private fun showAppointTime() {

        // Stays null when a cached popup is reused, so the item listener below is attached only
        // when the popup is built; a reused popup keeps the listener already on its adapter.
        var timeAdapter: TextileTimePeriodAdapter? = null

        if (time_pop == null) {
            time_pop = CustomPopupWindow.Builder(this@TextileRecyclingActivity)
                .setContentView(R.layout.v2_appoint_textile_time_pop)
                .setAnimationStyle(R.style.popupAnimation)
                .setOutSideCancel(false)
                .setColor(-0x50000000)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
                .builder()


            val period_recyclerView: RecyclerView = time_pop!!.getItemView(R.id.period_recyclerView) as RecyclerView
            val confirm_tv: TextView = time_pop!!.getItemView(R.id.tv_confirm_btn) as TextView
            val tv_appoint_time: TextView = time_pop!!.getItemView(R.id.tv_appoint_time) as TextView

            val cl_content: View? = time_pop!!.getItemView(R.id.cl_content)
            // The popup, its views and the adapter are built when there is no popup yet: on the
            // first call and after new times arrive.
            val cl_empty: View? = time_pop!!.getItemView(R.id.cl_empty)

            timeAdapter = TextileTimePeriodAdapter(R.layout.time_period_grid)
            val gridLayoutManager = GridLayoutManager(this@TextileRecyclingActivity, 2)
            period_recyclerView.layoutManager = gridLayoutManager
            period_recyclerView.adapter = timeAdapter
            timeAdapter.setNewData(timeList)
            // The first slot starts selected, so confirming without a tap picks it.
            timeList[0].is_selected = true
            tv_appoint_time.text = appoint_date + " " + appoint_day

            // Switches between the slot grid and the empty view and enables confirm to match.
            if (timeList.isNotEmpty()) {
                cl_content?.visibility = View.VISIBLE
                cl_empty?.visibility = View.GONE
                confirm_tv.alpha = 1f
                confirm_tv.isEnabled = true

            }else{
                cl_content?.visibility = View.GONE
                cl_empty?.visibility = View.VISIBLE
                confirm_tv.alpha = 0.3f
                confirm_tv.isEnabled = false

            }
        }
        // Shown at the bottom on every call, whether the popup was just built or reused.
        time_pop!!.showAtLocation(rv_select_time, Gravity.BOTTOM, 0, 0)
        // These dismiss listeners are set again on each show.
        time_pop!!.getItemView(R.id.out_side)?.setOnClickListener { time_pop!!.dismiss() }
        val closeImage = time_pop!!.getItemView(R.id.iv_close) as ImageView
        closeImage.setOnClickListener { time_pop!!.dismiss() }

        timeAdapter?.let {
            it.setOnItemClickListener { adapter, view, position ->
                for (i in timeList.indices) {
                    if (i != position) {
                        timeList[i].is_selected = false
                    }
                }
                timeList[position].is_selected = true
                adapter.notifyDataSetChanged()
            }
        }


        // Looked up again here because the earlier reference exists only inside the build block,
        // and this listener must be set on reused popups too.
        val confirm_tv: TextView = time_pop!!.getItemView(R.id.tv_confirm_btn) as TextView
        confirm_tv.setOnClickListener {
            // Takes the start time of the selected slot; with no slot selected appoint_time keeps
            // its earlier value.
            for (time in timeList) {
                if (time.is_selected) {
                    appoint_time = time.start_time
                }
            }
            tv_door_time.setTextColor(resources.getColor(R.color.v2_font_color))
            tv_door_time.typeface = Typeface.DEFAULT_BOLD
            // Shows the date and chosen time in the bold main colour, replacing the placeholder
            // style.
            tv_door_time.text = appoint_date + "  " + appoint_time
            time_pop!!.dismiss()
            // A time now counts toward enabling submit.
            changeBtnState()
        }
    }


    private fun resetUI() {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the address picker started with request code 68.
        if (requestCode == 68 && resultCode == RESULT_OK) {
            address_id = data?.getStringExtra("address_id").toString()
            address_code = data?.getStringExtra("address_code").toString()
            // area holds the district of the address last loaded, so a picked address in another
            // district triggers the toast.
            if (area != data?.getStringExtra("address_area")) {
                CustomToast.show("服务区域发生变化，请重新选择回收物品")
                resetUI()
            }
            // Reloading runs the address observer again, which updates area and requests new
            // delivery times; those times drop the cached popup.
            mViewModel.largeRecyclerInfo(address_id, "3")

        }

        // Handles the remark screen started with request code 85.
        if (requestCode == 85 && resultCode == RESULT_OK) {
            remarks = data?.getStringExtra("remark").toString()
            tv_remark.text = data?.getStringExtra("remark")
            tv_remark.setTextColor(resources.getColor(R.color.v2_font_color))
            changeBtnState()
        }
    }


}
