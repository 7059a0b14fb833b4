/*
 * Lets the user pick an address, either by panning a Baidu map or by keyword search, and hands the
 * chosen point's name, address, latitude and longitude back to the caller through setResult before
 * finishing. Panning the map, the first location fix, and an AreaResponse arriving on the
 * "selectLocation" bus each reverse-geocode a point. That one geocoder callback updates province,
 * city and district, the area label and the nearby-place list. Keyword searches go to a separate
 * PoiSearch limited to the current city field, so whichever geocode or bus event ran last decides
 * where search looks. Both the nearby list and the search results return the same four extras.
 */
package com.lib.jiabao.view.main.mine.address

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.ZoomControls
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.calnevik.modulebase.bus.LiveDataBus
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanlatro.httplib.model.AreaResponse
import com.google.gson.Gson
import com.lib.jiabao.R
import com.lib.jiabao.modules.home.location.LocationActivity
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.util.setTextForeColor
import com.lib.jiabao.util.stringToHighLight
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.main.MainActivity
import com.lib.jiabao.view.main.home.viewmodel.MapCityViewModel
import kotlinx.android.synthetic.main.activity_select_address_by_map.*

class SelectAddressByMapActivity  : BaseLifeCycleActivity<MapCityViewModel>() {
    // Set to this in initView; PoiAdapter inflates its rows with it.
    private lateinit var mContext: Context

    // 地图相关
    private lateinit var mBaiduMap: BaiduMap
    // The location client repeats every 1000 ms. This flag lets only the first fix move the
    // camera, record locationLatLng and trigger a geocode. Later fixes only move the location dot,
    // so the map is not pulled back while the user pans.
    private var isFirstLoc = true
    private lateinit var mLocClient: LocationClient
    private lateinit var mCurrentMode: MyLocationConfiguration.LocationMode
    // Backing list shared with PoiAdapter. Geocode results replace its contents in place, and the
    // row click handler indexes it with the same position the adapter displays.
    private var mPoiInfoList: MutableList<PoiInfo> = ArrayList()

    private lateinit var geoCoder: GeoCoder
    private lateinit var mPoiAdapter: PoiAdapter

    // Overwritten by every reverse geocode with address details. city is also set by the bus
    // observer, and it scopes every keyword search; it stays empty until one of those has run.
    private var province = ""
    private var city = ""
    private var district = ""

    // Holds the map center from the most recent finished camera move.
    private lateinit var statusLatLng: LatLng

    override fun setStatusBar() {
        super.setStatusBar()
        StatusBarUtil.setStatusBarColor(this, R.color.white)
    }

    // Order matters: initListener touches sugAdapter and mPoiSearch, which are lateinit and are
    // only assigned in initPoiSearch. Calling it earlier would throw
    // UninitializedPropertyAccessException.
    override fun initView() {
        super.initView()
        mContext = this
        initMap()
        initData()
        initPoiSearch()
        initListener()
    }

    // Reacts to an AreaResponse posted under the "selectLocation" key. It shows the area's name,
    // adopts its city for searches and, if coordinates are present, recenters the map there.
    override fun initDataObserver() {
        LiveDataBus
            .get()
            .with("selectLocation", AreaResponse::class.java)
            .observe(this, object : Observer<AreaResponse> {
                override fun onChanged(t: AreaResponse) {
                    // Skips UI work once the activity is closing.
                    if (!isFinishing) {
                        tv_area.text = t.name
                        city = t.city
                        if (!TextUtils.isEmpty(t.lat) && !TextUtils.isEmpty(t.lng)) {
                            val latLng = LatLng(t.lat.toDouble(), t.lng.toDouble())
                            val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
                                MapStatus.Builder().target(
                                    latLng
                                ).zoom(15f).build()
                            )
                            mBaiduMap.setMapStatus(mapStatusUpdate)
                            // Geocodes the new center, so the nearby list and address fields
                            // follow the chosen area rather than the old position.
                            geoCoder?.reverseGeoCode(ReverseGeoCodeOption().location(latLng))

                        }
                    }
                }
            })
    }
    private fun initListener() {
        backIv?.setOnClickListener {
            onBackPressed()
        }
        rv_position?.setOnClickListener {
            // 尚未定位成功时没有可回到的位置
            if (::locationLatLng.isInitialized) {
                var statusUpdate = MapStatusUpdateFactory.newLatLng(locationLatLng);
                mBaiduMap.animateMapStatus(statusUpdate);
            }
        }
        // No result is awaited here. The only path shown that updates tv_area from another screen
        // is the "selectLocation" observer.
        tv_area?.setOnClickListener {
            LocationActivity.actionStart(this)
        }
        // Tapping a search hit returns the same extras as the nearby list, then closes the screen.
        sugAdapter.setOnItemClickListener { adapter, view, position ->
            hideKeyboard()
            val poi: PoiInfo = adapter.data[position] as PoiInfo
            val intent = Intent()
            intent.putExtra("zone_name", poi.name)
            intent.putExtra("address", poi.address)
            intent.putExtra("longitude", poi.location.longitude)
            intent.putExtra("latitude", poi.location.latitude)
            setResult(RESULT_OK, intent)
            finish()

        }
        edit_search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Every non-empty edit fires a new city-limited search, so results refresh while
            // typing. Emptying the box clears the hits, hides the empty-state view and dims the
            // overlay with translucent black.
            override fun afterTextChanged(s: Editable) {
                if (!TextUtils.isEmpty(s)) {
                    iv_cancel!!.visibility = View.VISIBLE
                    rv_result_search.visibility = View.VISIBLE
                    rv_result_search.setBackgroundResource(R.color.white)
                    mPoiSearch.searchInCity(
                        PoiCitySearchOption().city(city).keyword(s.toString())
                            .cityLimit(true)
                    )

                } else {
                    iv_cancel!!.visibility = View.GONE
                    rv_result_search.visibility = View.VISIBLE
                    result_recyclerView.visibility = View.VISIBLE
                    rv_empty.visibility = View.GONE
                    sugAdapter.data?.clear()
                    sugAdapter.notifyDataSetChanged()
                    rv_result_search.setBackgroundColor(Color.parseColor("#5f000000"))
                }
            }
        })
        // Focus alone decides whether the result overlay shows. onBackPressed reads that
        // visibility to decide whether back closes search or the screen.
        edit_search.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {
                    rv_result_search.visibility = View.VISIBLE
                } else {
                    rv_result_search.visibility = View.GONE
                }
            }
        }
        // The keyboard search key reruns the query with the current text and returns true to
        // consume the action. Any other action returns false and falls through to default
        // handling.
        edit_search.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                mPoiSearch.searchInCity(
                    PoiCitySearchOption().city(city).keyword(edit_search?.text.toString())
                        .cityLimit(true)
                )
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Clearing the text routes through afterTextChanged's empty branch, which resets the
        // result list.
        iv_cancel.setOnClickListener {
            edit_search.setText("")
        }
        // Hides the keyboard and reruns the search with the current text.
        tv_cancel_search.setOnClickListener {
            hideKeyboard()
            mPoiSearch.searchInCity(
                PoiCitySearchOption().city(city).keyword(edit_search?.text.toString())
                    .cityLimit(true)
            )
        }
    }

    private fun initMap() {
        mBaiduMap = mMap.map //获取百度地图对象
        //调整地图第二个子控件的下边距
        val child = mMap.getChildAt(1)
        // The padding is applied only when that child is an ImageView or ZoomControls; any other
        // view is left untouched.
        if (child is ImageView || child is ZoomControls) {
            child.setVisibility(View.VISIBLE)
            child.setPadding(0, 0, 0, DensityUtil.dip2px(this , 20f))
        }
        //隐藏缩放按钮
        mMap.showZoomControls(false)
        // Loads the map style file that MainActivity provides for this constant and turns custom
        // styling on.
        val customStyleFilePath = MainActivity.getCustomStyleFilePath(this, MainActivity.CUSTOM_FILE_NAME_CX)
        mMap.setMapCustomStylePath(customStyleFilePath)
        mMap.setMapCustomStyleEnable(true)
        // Sets only the zoom level, so the camera keeps its current center until the first fix or
        // a bus event moves it.
        val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(
            MapStatus.Builder().zoom(15f).build()
        )
        mBaiduMap.setMapStatus(mapStatusUpdate)
        //监听地图移动状态（中心点位置）
        mBaiduMap.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(p0: MapStatus?) {

            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {

            }

            override fun onMapStatusChange(p0: MapStatus?) {

            }

            // Each time a pan or zoom settles, the new center is geocoded. This is what keeps the
            // nearby list matched to the point under the map center.
            override fun onMapStatusChangeFinish(p0: MapStatus?) {
                if (p0?.target != null) {
                    statusLatLng = p0?.target as LatLng
                    geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(p0?.target))
                }
            }
        })
        //开启定位图层
        mBaiduMap.isMyLocationEnabled = true
        //定位初始化
        LocationClient.setAgreePrivacy(true)

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL
        // NORMAL mode draws the location dot without following the user. true enables the
        // direction arrow, and null keeps the default marker icon.
        mBaiduMap.setMyLocationConfigeration(
            MyLocationConfiguration(
                mCurrentMode,
                true,
                null
            )
        )
        try {
            mLocClient = LocationClient(this)
        }catch (e: Exception){

        }

        geoCoder = GeoCoder.newInstance()
        geoCoder?.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(p0: GeoCodeResult?) {

            }

            // The single sink for all geocode triggers. Each part is applied only when present.
            // For example, a result with addressDetail but a null poiList updates the fields and
            // label but keeps the previous nearby list.
            override fun onGetReverseGeoCodeResult(p0: ReverseGeoCodeResult?) {
                Log.e("wwwweeee", Gson().toJson(p0))
                if (p0?.addressDetail != null) {
                    val addressDetail = p0.addressDetail
                    province = addressDetail.province
                    city = addressDetail.city
                    district = addressDetail.district
                    tv_area.text = addressDetail.district
                }
                if (p0?.poiList != null) {
                    val tradeLocations = p0.poiList
                    mPoiInfoList.clear()
                    mPoiInfoList.addAll(tradeLocations)
                    mPoiAdapter.notifyDataSetChanged()
                }
            }
        })
        // 周边位置列表
        mPoiAdapter = PoiAdapter(mContext, mPoiInfoList)
        mLvResult?.adapter = mPoiAdapter
        // 点击某个位置点后将其经纬度返回给上一页面
        mLvResult?.onItemClickListener =
            AdapterView.OnItemClickListener { parent, view, position, id ->
                val poiInfo: PoiInfo = mPoiInfoList.get(position)
                val intent = Intent()
                intent.putExtra("zone_name", poiInfo.name)
                intent.putExtra("address", poiInfo.address)
                intent.putExtra("latitude", poiInfo.location.latitude)
                intent.putExtra("longitude", poiInfo.location.longitude)
                setResult(RESULT_OK, intent)
                finish()
            }
        mLocClient.registerLocationListener(object : BDLocationListener {
            override fun onReceiveLocation(location: BDLocation?) {
                // A null fix is ignored, so the dot and camera keep their last state.
                if (location == null || mBaiduMap == null) {
                    return
                }
                val locData = MyLocationData.Builder()
                    .accuracy(location.radius) // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(location.direction)
                    .latitude(location.latitude)
                    .longitude(location.longitude).build()
                mBaiduMap.setMyLocationData(locData)
                // First fix only: zooms to 18 on the device position, remembers it for the
                // re-center button and geocodes it to fill the nearby list.
                if (isFirstLoc) {
                    isFirstLoc = false
                    val update = MapStatusUpdateFactory.newLatLngZoom(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), 18f
                    )
                    mBaiduMap.animateMapStatus(update)
                    locationLatLng = LatLng(
                        location.latitude,
                        location.longitude
                    )
                    val option = ReverseGeoCodeOption()
                    option.location(locationLatLng)
                    geoCoder.reverseGeoCode(option)
                }
            }
        })
        val option = LocationClientOption()
        //可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        //可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；
        //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setCoorType("bd09ll")
        //可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0
        //如果设置非0，需设置1000ms以上才有效
        option.setScanSpan(1000)
        //可选，设置是否使用gps，默认false
        //使用高精度和仅用设备两种定位模式的，参数必须设置为true
        option.setOpenGps(true)
        //可选，设置是否需要最新版本的地址信息。默认不需要，即参数为false
        option.setIsNeedAddress(true)
        //可选，设置是否需要地址描述
        option.setIsNeedLocationDescribe(true)
        //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIsNeedLocationPoiList(true)
        // Options must be set before start. After start, fixes arrive every 1000 ms until
        // onDestroy stops the client.
        mLocClient.setLocOption(option)
        mLocClient.start()
    }

    // Assigned only by the first location fix. The re-center button checks isInitialized before
    // reading it.
    private lateinit var locationLatLng: LatLng

    private lateinit var sugAdapter: SearchAdapter
    private lateinit var mPoiSearch: PoiSearch

    // Creates the keyword search client and its RecyclerView adapter. Results are filtered through
    // the current search text before they are shown.
    private fun initPoiSearch() {
        mPoiSearch = PoiSearch.newInstance()
        sugAdapter = SearchAdapter(R.layout.address_search_item)
        result_recyclerView?.layoutManager = LinearLayoutManager(this)
        result_recyclerView?.adapter = sugAdapter
        mPoiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            // A result is dropped if the box was emptied in the meantime. For example, if the user
            // types "a" and then clears the box before the reply arrives, the cleared list stays
            // empty instead of refilling.
            override fun onGetPoiResult(p0: PoiResult?) {
                if (edit_search.text.toString().length > 0) {
                    val datas = p0?.allPoi

                    // Replaces the hits with this result. A null or empty allPoi leaves the data
                    // empty, which swaps the list for the rv_empty view.
                    sugAdapter.data?.clear()
                    datas?.let {
                        for (info in it) {
                            sugAdapter.data?.add(info)
                        }
                    }
                    if (sugAdapter.data.isNullOrEmpty()) {
                        result_recyclerView.visibility = View.GONE
                        rv_empty.visibility = View.VISIBLE
                    } else {
                        result_recyclerView.visibility = View.VISIBLE
                        rv_empty.visibility = View.GONE
                    }
                    // The highlight uses the box's text now, which can be newer than the query
                    // this result answers if the user kept typing.
                    sugAdapter.setKeyWords(edit_search.text.toString())
                    sugAdapter.notifyDataSetChanged()
                }
            }

            override fun onGetPoiDetailResult(p0: PoiDetailResult?) {
            }

            override fun onGetPoiDetailResult(p0: PoiDetailSearchResult?) {
            }

            override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {
            }
        })
    }

    // Search hit rows: the place name with the typed keyword highlighted, and the address below
    // it.
    inner class SearchAdapter(layoutResId: Int) :
        BaseQuickAdapter<PoiInfo, BaseViewHolder>(layoutResId) {
        private var keywords = ""
        fun setKeyWords(keywords: String) {
            this.keywords = keywords
        }

        /**
         * stringToHighLight marks the stored keywords inside the name. The address line is shown
         * plain.
         */
        override fun convert(helper: BaseViewHolder, item: PoiInfo) {
            val address = item.name
            helper.setText(R.id.bttv_provide_location_name, stringToHighLight(address, keywords))

            helper.setText(R.id.bttv_provide_location_detail, item.address)
        }

    }

    // While the result overlay is visible, the first back press only closes search. Clearing the
    // text first lets afterTextChanged reset the list, then the focus loss hides the overlay
    // through the focus listener. Only a back press with the overlay gone leaves the screen.
    override fun onBackPressed() {
        if (rv_result_search.visibility == View.VISIBLE) {
            hideKeyboard()
            edit_search.setText("")
            edit_search.clearFocus()
        } else {
            super.onBackPressed()
        }
    }

    // The MapView needs the activity's pause and resume forwarded to it.
    override fun onPause() {
        super.onPause()
        mMap.onPause()
    }

    override fun onResume() {
        super.onResume()
        mMap.onResume()
    }

    // Stops the location client first so no fix reaches a destroyed map, then disables the
    // location layer, destroys the MapView and releases the geocoder.
    override fun onDestroy() {
        super.onDestroy()
        mLocClient.stop()
        mBaiduMap.isMyLocationEnabled = false
        mMap.onDestroy()
        geoCoder?.destroy()
    }

    private fun initData() {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_address_by_map
    }

    // ListView adapter over the shared mPoiInfoList. It reads the list live, so callers only need
    // notifyDataSetChanged after replacing its contents.
    inner class PoiAdapter(private val context: Context, private val pois: List<PoiInfo>) :
        BaseAdapter() {

        override fun getCount(): Int {
            return pois.size
        }

        override fun getItem(position: Int): Any {
            return pois[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Standard view recycling: a fresh row is inflated once and keeps its ViewHolder in the
         * tag, and reused rows fetch the holder back from the tag.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val holder: ViewHolder?
            var inView: View? = null
            if (convertView == null) {
                inView =
                    LayoutInflater.from(context).inflate(R.layout.locationpois_item, null)!!

                holder = ViewHolder(inView)
                inView.tag = holder
            } else {
                inView = convertView
                holder = inView.tag as ViewHolder
            }

            val item = pois[position]

            // The first entry gets the "[当前] " prefix, with characters 0 to 4 recolored to mark
            // it. Every other row shows the plain name.
            if (position == 0) {
                holder!!.getLocationpoi_name().setText(
                    setTextForeColor(
                        "[当前] " + item.name, 0, 4, Color.parseColor("#1478C8") )
                )
            } else {
                holder!!.getLocationpoi_name().setText(item.name)
            }

            holder!!.getLocationpoi_address().setText(item.address)

            return inView
        }

        /**
         * Caches the name and address TextViews, so recycled rows skip findViewById.
         */
        inner class ViewHolder(view: View) {
            private var locationpoi_name: TextView
            private var locationpoi_address: TextView
            fun getLocationpoi_name(): TextView {
                return locationpoi_name
            }

            fun setLocationpoi_name(locationpoi_name: TextView) {
                this.locationpoi_name = locationpoi_name
            }

            fun getLocationpoi_address(): TextView {
                return locationpoi_address
            }

            fun setLocationpoi_address(locationpoi_address: TextView) {
                this.locationpoi_address = locationpoi_address
            }

            init {
                locationpoi_name = view.findViewById(R.id.locationpois_name)
                locationpoi_address = view.findViewById(R.id.locationpois_address)
            }
        }
    }
}
