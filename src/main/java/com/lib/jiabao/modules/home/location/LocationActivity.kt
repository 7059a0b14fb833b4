/*
 * Builds the full city list once by walking every province through CityCodeManager, then shows
 * districts for one chosen city at a time. selectCity records cityCode for the highlight, clears
 * the district list and asks HomeViewModel.getArea; the mAreaData answer refills it. Tapping a
 * district posts it on the bus and closes the screen. The current choice in
 * MainActivity.areaResponse sets the header text, the starting city and both highlights.
 */
package com.lib.jiabao.modules.home.location

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.bus.LiveDataBus
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.AreaResponse
import com.lib.jiabao.R
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.common.CityCodeManager
import com.lib.jiabao.view.common.CityEntity
import com.lib.jiabao.view.main.MainActivity
import com.lib.jiabao.viewmodels.HomeViewModel

/**
 * Choose the service area: the cities of the city.bin asset on the left, the districts the server
 * serves in the chosen city on the right. A district picked is posted on "selectLocation".
 */
class LocationActivity : BaseLifeCycleActivity<HomeViewModel>() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, LocationActivity::class.java))
        }
    }

    /**
     * Code of the city whose districts are shown; cityAdapter compares each row against it, so it
     * must be set before the adapter is refreshed.
     */
    private var cityCode = ""

    private val cityAdapter = object : BaseQuickAdapter<CityEntity, BaseViewHolder>(R.layout.item_location_area) {
        override fun convert(helper: BaseViewHolder, item: CityEntity) {
            helper.setText(R.id.tv_area_name, item.name)
            helper.setTextColor(R.id.tv_area_name, ContextCompat.getColor(mContext,
                    if (item.code == cityCode) R.color.v2_main_color else R.color.v2_font_color))
        }
    }

    private val areaAdapter = object : BaseQuickAdapter<AreaResponse, BaseViewHolder>(R.layout.item_location_area) {
        override fun convert(helper: BaseViewHolder, item: AreaResponse) {
            helper.setText(R.id.tv_area_name, item.name)
            // The current area is recognised by name only, not by code or city.
            helper.setTextColor(R.id.tv_area_name, ContextCompat.getColor(mContext,
                    if (item.name == MainActivity.areaResponse?.name) R.color.v2_main_color else R.color.v2_font_color))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_location

    override fun initView() {
        super.initView()
        findViewById<ImageView>(R.id.backIv).setOnClickListener { finish() }
        // "未选择" is shown while no area has been chosen yet.
        findViewById<TextView>(R.id.tv_current_area).text = MainActivity.areaResponse?.name ?: "未选择"

        val manager = CityCodeManager.sharedInstance()
        val cities = ArrayList<CityEntity>()
        // cityList is read right after each getCitys call, so that province's cities are appended
        // before the next province is loaded.
        for (province in manager.provinceList) {
            manager.getCitys(province.code)
            cities.addAll(manager.cityList)
        }
        findViewById<RecyclerView>(R.id.rv_city).apply {
            layoutManager = LinearLayoutManager(this@LocationActivity)
            adapter = cityAdapter
        }
        findViewById<RecyclerView>(R.id.rv_area).apply {
            layoutManager = LinearLayoutManager(this@LocationActivity)
            adapter = areaAdapter
        }
        cityAdapter.setNewData(cities)
        // Positions index cities directly; the list is not changed after it is handed to the
        // adapter.
        cityAdapter.setOnItemClickListener { _, _, position -> selectCity(cities[position]) }
        areaAdapter.setOnItemClickListener { _, _, position ->
            LiveDataBus.get().with("selectLocation").postValue(areaAdapter.data[position])
            finish()
        }
        // The city of the current area comes first; without one, the first city.
        (cities.firstOrNull { it.name == MainActivity.areaResponse?.city } ?: cities.firstOrNull())?.let { selectCity(it) }
    }

    private fun selectCity(city: CityEntity) {
        cityCode = city.code
        cityAdapter.notifyDataSetChanged()
        // Clearing first keeps the previous city's districts off screen while the request runs.
        areaAdapter.setNewData(null)
        mViewModel.getArea(city.code)
    }

    override fun initDataObserver() {
        // Each answer replaces the district list as a whole.
        mViewModel.mAreaData.observe(this) { areaAdapter.setNewData(it) }
    }
}
