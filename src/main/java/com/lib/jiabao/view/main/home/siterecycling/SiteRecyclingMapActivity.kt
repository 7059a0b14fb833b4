/*
 * Shows recycling sites around the location stored on MainApplication. The map is centred there at
 * zoom 15, and the same coordinates go to SiteMapViewModel as strings, longitude first, to ask for
 * nearby sites. Its recyclingData fills SiteListAdapter and toggles the empty text, while
 * loadState turns request and network errors into a toast. Row taps reuse moveTo, and the activity
 * passes its resume, pause and destroy calls on to the map view.
 */
package com.lib.jiabao.view.main.home.siterecycling

import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lanlatro.httplib.model.SiteListResponse
import com.lanlatro.httplib.utils.StateType
import com.blankj.utilcode.util.ToastUtils
import com.lib.jiabao.R
import com.lib.jiabao.engine.MainApplication
import com.lib.jiabao.util.MapCoordinateConvert
import com.lib.jiabao.view.main.home.siterecycling.adapter.SiteListAdapter
import com.lib.jiabao.view.main.home.viewmodel.SiteMapViewModel
import kotlinx.android.synthetic.main.activity_site_recycling_map.*

/**
 * 去网点回收: the recycling sites near the user's last location, on the map and in a list. Tapping a
 * row centres the map on the site; its navigation button hands the site to a map app.
 */
class SiteRecyclingMapActivity : BaseCommonActivity() {

    private lateinit var adapter: SiteListAdapter

    private val mViewModel: SiteMapViewModel by viewModels()

    override fun getLayoutID(): Int = R.layout.activity_site_recycling_map

    override fun initView() {
        back.setOnClickListener { finish() }
        // The adapter keeps its default type 1, so each row shows the site's block and a plain
        // "Xkm" distance without the 约 prefix.
        adapter = SiteListAdapter(R.layout.site_list_item)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // moveTo takes latitude first, the reverse of the order the request uses in initData.
        moveTo(MainApplication.sharedInstance().mLatitude, MainApplication.sharedInstance().mLongitude)
    }

    override fun initData() {
        mViewModel.getRecyclingPoint(
            MainApplication.sharedInstance().mLongitude.toString(),
            MainApplication.sharedInstance().mLatitude.toString()
        )
        // Registering after the request has started loses nothing: LiveData gives an active
        // observer the latest value, so an early reply still reaches the list.
        mViewModel.recyclingData.observe(this, Observer {
            adapter.setNewData(it.list)
            tv_empty.visibility = if (it.list.isEmpty()) android.view.View.VISIBLE else android.view.View.GONE
        })
        mViewModel.loadState.observe(this, Observer {
            if (it.code == StateType.ERROR || it.code == StateType.NETWORK_ERROR) ToastUtils.showShort(it.message)
        })
    }

    override fun onViewClick() {
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.data[position]
            moveTo(item.latitude.toDouble(), item.longitude.toDouble())
        }
        adapter.setOnItemChildClickListener { _, view, position ->
            val item: SiteListResponse.ListBean = adapter.data[position]
            MapCoordinateConvert.onClick(this, view, item.address_detail, item.longitude, item.latitude)
        }
    }

    // Zoom 15 is applied on every move, so a row tap also resets any zoom the user chose.
    private fun moveTo(latitude: Double, longitude: Double) {
        mMapView.map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 15f))
    }

    override fun onResume() {
        super.onResume()
        mMapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mMapView.onPause()
    }

    override fun onDestroy() {
        // The map view is released first, while the activity is still intact.
        mMapView.onDestroy()
        super.onDestroy()
    }
}
