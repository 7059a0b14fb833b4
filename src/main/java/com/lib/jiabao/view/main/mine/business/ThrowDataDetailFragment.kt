/*
 * Shows an organization's statistics for a chosen period as summary figures plus a bar chart of
 * one of three rankings. `initView` reads `orgId`, sets the default week and trade-count tabs, and
 * configures the chart and click listeners. `initData` sends `orgId`, `start_date`, `end_date` and
 * `type` to the view model, and the `throwData` observer fills the text views, caches all three
 * ranking lists and draws the trade-count list. Ranking tabs redraw from those cached lists
 * without a new request, while period tabs change `type` and reload. The custom tab opens a date
 * dialog that writes `start_date` and `end_date` and reloads only when confirmed.
 */
package com.lib.jiabao.view.main.mine.business

import android.graphics.Color
import android.graphics.RectF
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.DepartThrowDataResponse
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.lib.jiabao.R
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.ui.RoundedBarChartRenderer
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.parseDate
import com.lib.jiabao.util.chart.DayAxisValueFormatter
import com.lib.jiabao.util.chart.MyAxisValueFormatter
import com.lib.jiabao.util.chart.XYMarkerView
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleFragment
import com.lib.jiabao.view.main.mine.viewmodel.OrganizationViewModel
import com.zyyoona7.picker.DatePickerView
import com.zyyoona7.picker.listener.OnDateSelectedListener
import kotlinx.android.synthetic.main.throw_data_detail_fragment.*
import java.util.Calendar
import java.util.Date

class ThrowDataDetailFragment: BaseLifeCycleFragment<OrganizationViewModel>() , OnChartValueSelectedListener{

    private var orgId = ""
    private var tfLight: Typeface? = null
    /**
     * Shared by the x axis and the marker view; `setData` hands it each new list so both label
     * bars from the same data.
     */
    var xAxisFormatter: DayAxisValueFormatter? = null
    /**
     * Tells the date picker which dialog field to fill: 0 writes neither, 1 writes the start date,
     * 2 writes the end date.
     */
    private var tag = 0

    private var type = 1 //1本周，2本月，3自选
    /**
     * Filled only by the custom-date dialog as "year-month-day" without zero padding. The values
     * persist after switching back to week or month and are still sent with those requests.
     */
    private var start_date = ""
    private var end_date = ""

    /**
     * All three lists stay null until the first response arrives; the ranking tabs read them to
     * redraw without a new request.
     */
    private var trade_num_rank:List<DepartThrowDataResponse>? = null    //交易笔数
    private var user_num_rank:List<DepartThrowDataResponse>? = null     //用户数量
    private var rate_rank:List<DepartThrowDataResponse>? = null       //用户使用率

    override fun getLayoutId(): Int {
        return R.layout.throw_data_detail_fragment
    }

    override fun initView() {
        super.initView()
        StatusBarUtil.transparencyBar(requireActivity())

        orgId = arguments?.getString("orgId").toString()
        tv_week.isSelected = true
        tv_week.typeface = Typeface.DEFAULT_BOLD
        tv_trade_num.isSelected = true //默认选择交易笔数

        initChart()
        initListener()

    }

    override fun initData() {
        // Every request reads the current fields, so callers must set `type` (and the dates for
        // custom) before calling; the result comes back through `throwData`, not as a return
        // value.
        mViewModel.throwDataStatistics(orgId,start_date,end_date,type.toString())
    }

    override fun initDataObserver() {
        // Observed with the fragment as lifecycle owner; each emission overwrites all three cached
        // lists, so tabs always show the latest period.
        mViewModel.throwData.observe(this, Observer {
            tv_money.text = it.sum_amount
            tv_num.text = it.order_num
            tv_weight.text = it.sum_weight
            tv_average_weight.text = it.ave_weight
            tv_member_num.text = it.user_num
            tv_use_member.text = it.take_part_user_num
            trade_num_rank = it.trade_num_rank
            user_num_rank = it.user_num_rank
            rate_rank = it.rate_rank
            // The chart always returns to the trade-count ranking here, and the tab highlight is
            // reset to match it.
            tv_trade_num.isSelected = true
            tv_user_num.isSelected = false
            tv_rate.isSelected = false
            setData(it.trade_num_rank)
        })
    }

    private fun initListener(){
        backIv.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack()
        }
        // Each period tab clears all three highlights via `resetBtn` before marking itself. Week
        // and month reload at once.
        tv_week.setOnClickListener {//本周
            resetBtn()
            tv_week.isSelected = true
            tv_week.typeface = Typeface.DEFAULT_BOLD
            type = 1
            initData()
        }
        tv_month.setOnClickListener {//本月
            resetBtn()
            tv_month.isSelected = true
            tv_month.typeface = Typeface.DEFAULT_BOLD
            type = 2
            initData()
        }
        // `type` becomes 3 here, but no request is made until the dialog's confirm button is
        // pressed.
        tv_custom.setOnClickListener {//自选
            resetBtn()
            tv_custom.isSelected = true
            tv_custom.typeface = Typeface.DEFAULT_BOLD
            type = 3
            initDialog()
        }
        // The null check covers only the time before any response; an empty list passes it and
        // draws an empty chart.
        tv_trade_num.setOnClickListener {//交易笔数
            if (trade_num_rank!=null){
                tv_trade_num.isSelected = true
                tv_user_num.isSelected = false
                tv_rate.isSelected = false
                setData(trade_num_rank!!)
            } else{
                CustomToast.show("暂无数据")
            }
        }
        tv_user_num.setOnClickListener {//用户数量
            if (user_num_rank!=null){
                tv_trade_num.isSelected = false
                tv_user_num.isSelected = true
                tv_rate.isSelected = false
                setData(user_num_rank!!)
            } else{
                CustomToast.show("暂无数据")
            }
        }
        tv_rate.setOnClickListener {//用户使用率
            if (rate_rank!=null){
                tv_trade_num.isSelected = false
                tv_user_num.isSelected = false
                tv_rate.isSelected = true
                setData(rate_rank!!)
            } else{
                CustomToast.show("暂无数据")
            }
        }
    }

    private fun initDialog(){
        // Reset on every opening so scrolling the picker changes nothing until the user taps a
        // start or end field.
        tag = 0
        val prDialog = CustomDialog.Builder(requireContext())
            .view(R.layout.dialog_throw_select_date)
            .style(R.style.dialog)
            .gravity(Gravity.BOTTOM)
            .widthpx(ViewGroup.LayoutParams.MATCH_PARENT)
            .heightpx(ViewGroup.LayoutParams.WRAP_CONTENT)
            .build()
        prDialog.show()
        val tv_start_date = prDialog.findViewById<TextView>(R.id.tv_start_date)
        val tv_end_date = prDialog.findViewById<TextView>(R.id.tv_end_date)
        val date_pickerview = prDialog.findViewById<DatePickerView>(R.id.date_pickerview)
        val tv_sure = prDialog.findViewById<TextView>(R.id.tv_sure)

        val calendar = Calendar.getInstance()

        // The picker opens on the current date; a field is only written once the picker reports a
        // selection while that field is active.
        date_pickerview.setSelectedDate(calendar)
        date_pickerview.setSoundEffect(true)
        date_pickerview.setSoundVolume(1.0f)
        date_pickerview.setSoundResource(R.raw.button_choose)

        date_pickerview.setOnDateSelectedListener(object : OnDateSelectedListener{
            override fun onDateSelected(year: Int, month: Int, day: Int, date: Date) {
                // The picked year, month and day are formatted as received from the picker, both
                // into the request string and into the displayed label.
                if (tag == 1) {
                    start_date = "${year}-${month}-${day}"
                    tv_start_date.text = "${year}年${month}月${day}日"
                    tv_start_date.setTextColor(resources.getColor(R.color.v2_font_color))
                } else if(tag == 2){
                    end_date ="${year}-${month}-${day}"
                    tv_end_date.text ="${year}年${month}月${day}日"
                    tv_end_date.setTextColor(resources.getColor(R.color.v2_font_color))
                }
                // Both labels differing from the placeholder means both dates were picked. They
                // are then parsed and compared in seconds; for example, start day 5 and end day 3
                // of the same month gives 5 > 3, so a toast is shown and the method returns before
                // enabling confirm.
                if (tv_start_date.text != "请选择时间"&&tv_end_date.text != "请选择时间"){
                    if (parseDate(start_date).time/1000> parseDate(end_date).time/1000){
                        CustomToast.show("开始时间不能大于结束时间")
                        return
                    }
                    tv_sure.isEnabled = true
                    tv_sure.alpha =1f
                }
            }
        })
        tv_start_date.setOnClickListener {
            tv_start_date.isSelected = true
            tv_end_date.isSelected = false
            tag = 1
        }
        tv_end_date.setOnClickListener {
            tv_start_date.isSelected = false
            tv_end_date.isSelected = true
            tag = 2
        }
        prDialog.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            prDialog.dismiss()
        }
        // Dismisses first, then requests with `type` 3 and the picked dates.
        tv_sure.setOnClickListener {
            prDialog.dismiss()
            initData()
        }
    }

    /**
     * Clears selection and bold type on all three period tabs so exactly one can be re-marked by
     * the caller.
     */
    private fun resetBtn(){
        tv_week.isSelected = false
        tv_month.isSelected = false
        tv_custom.isSelected = false

        tv_week.typeface = Typeface.DEFAULT
        tv_month.typeface = Typeface.DEFAULT
        tv_custom.typeface = Typeface.DEFAULT
    }

    /**
     * Runs once from `initView`; `setData` later only swaps the data and relies on these axis,
     * renderer and marker settings.
     */
    private fun initChart(){
        barChart.setOnChartValueSelectedListener(this)

        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        barChart.description.isEnabled = false
        // 最多显示数字的个数
        barChart.setMaxVisibleValueCount(6)
        barChart.setPinchZoom(false)
        barChart.setDrawGridBackground(false)
        xAxisFormatter = DayAxisValueFormatter()
        val xAxis = barChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.typeface = tfLight
        xAxis.setDrawGridLines(false)
        // Bars sit at whole-number x positions, so a granularity of 1 keeps the axis from placing
        // labels between bars.
        xAxis.granularity = 1f // 竖线间隔
        xAxis.labelCount = 6
        xAxis.valueFormatter = xAxisFormatter
        val  custom = MyAxisValueFormatter()
        val leftAxis = barChart.axisLeft
        leftAxis.typeface = tfLight
        leftAxis.setLabelCount(8, false)
        leftAxis.valueFormatter = custom
        leftAxis.setDrawGridLines(true)
        leftAxis.enableGridDashedLine(5f, 5f, 0f)
        leftAxis.position = YAxis.YAxisLabelPosition.OUTSIDE_CHART
        leftAxis.spaceTop = 15f
        // Starting the left axis at zero makes every bar grow from the baseline, and `spaceTop`
        // leaves 15 percent headroom above the tallest bar.
        leftAxis.axisMinimum = 0f
        val rightAxis = barChart.axisRight
        rightAxis.isEnabled=false // 来隐藏右侧轴
        val legend = barChart.legend
        legend.isEnabled=false  // 不显示图标说明

        // Built from the chart's own animator and viewport handler so the custom renderer follows
        // `animateY` and the chart's scaling.
        barChart.renderer = RoundedBarChartRenderer(barChart, barChart.animator, barChart.viewPortHandler)

        val mv = XYMarkerView(requireContext(), xAxisFormatter)
        mv.chartView = barChart
        barChart.marker = mv
    }

    /**
     * Each item becomes one bar at x equal to its index with height `num`; for example, nums 4, 0
     * and 7 give entries (0,4), (1,0) and (2,7).
     */
    private fun setData(list: List<DepartThrowDataResponse>) {
        val values: ArrayList<BarEntry> = ArrayList()
        for (index in list.indices){
            values.add(BarEntry(index.toFloat(), list[index].num.toFloat()))
        }
        // Set before the chart gets its data so x labels and marker text map index to the matching
        // item.
        xAxisFormatter?.setList(list)
        // create a dataset and give it a type
        val set1 = BarDataSet(values, "")
        set1.setDrawIcons(false)
        set1.isHighlightEnabled = true
        // Full alpha paints a selected bar completely in the main color instead of tinting the
        // default bar color.
        set1.highLightAlpha = 255
        set1.highLightColor = ContextCompat.getColor(requireContext(), R.color.v2_main_color)
        set1.color = Color.parseColor("#A1C9E9")

        val dataSets = ArrayList<IBarDataSet>()
        dataSets.add(set1)
        val data = BarData(dataSets)
        data.setValueTextSize(10f)
        data.setValueTypeface(tfLight)
        // Bar width is a fraction of the 1-unit gap between x positions, so 0.2 leaves wide
        // spacing between bars.
        data.setBarWidth(0.2f)
        barChart.setData(data)
        // Replays on every call, including each ranking-tab switch.
        barChart.animateY(1000)
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null)
            return
        val bounds = RectF()
        barChart.getBarBounds(e as BarEntry?, bounds)
        val position = barChart.getPosition(e, YAxis.AxisDependency.LEFT)
        // The point from `getPosition` comes from the library's object pool and is returned to it
        // here.
        MPPointF.recycleInstance(position)
    }
    override fun onNothingSelected() {
    }
}
