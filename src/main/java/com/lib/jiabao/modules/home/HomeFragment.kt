/*
 * Drives the app's home screen: it loads home data, goods, messages, token links, knowledge
 * articles, low-carbon stats and recycling categories through HomeViewModel and fills the layout
 * as each LiveData delivers. A Baidu location client and reverse geocoder run once location
 * permission is granted; a fix that carries a district is posted on the "selectLocation" bus, the
 * same channel the area picker uses. The observer for that channel stores the area globally,
 * reloads area-based data, requests the nearest recycling point and reverse-geocodes the point,
 * whose result is posted on "aside_location". Banner auto-paging and the location client start in
 * onResume and stop in onPause, and an AppBarLayout offset listener fades the title bar as the
 * page scrolls.
 */
package com.lib.jiabao.modules.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnevik.modulebase.base.BaseCommonFragment
import com.calnevik.modulebase.bus.LiveDataBus
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.SDKInitializer
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.bigkoo.convenientbanner.ConvenientBanner
import com.blankj.utilcode.util.BarUtils
import com.lanlatro.httplib.model.AreaResponse
import com.lanlatro.httplib.model.Goods
import com.lanlatro.httplib.model.HeaderBanner
import com.lanlatro.httplib.model.HomeCategoryListResponse
import com.lanlatro.httplib.model.HomeGoodsResponse
import com.lanlatro.httplib.model.KnowLedgeResponse
import com.lanlatro.httplib.utils.SpEditor
import com.google.android.material.appbar.AppBarLayout
import com.infrastructure.utils.ActivityJumpHelper
import com.lib.jiabao.R
import com.lib.jiabao.engine.MainApplication
import com.lib.jiabao.modules.exchangepoint.ExchangePointActivity
import com.lib.jiabao.modules.home.location.LocationActivity
import com.lib.jiabao.ui.CustomDialog
import com.lib.jiabao.ui.CustomPopupWindow
import com.lib.jiabao.ui.view.MySwipeRefreshLayout
import com.lib.jiabao.util.ConvertRateUtils
import com.lib.jiabao.util.DensityUtil
import com.lib.jiabao.util.GpsUtil
import com.lib.jiabao.util.StatusBarUtil1
import com.lib.jiabao.util.getStringData
import com.lib.jiabao.util.setTextForeColorAndFont
import com.lib.jiabao.view.login.view.OneKeyLoginActivity
import com.lib.jiabao.view.main.MainActivity
import com.lib.jiabao.view.main.business.RecyclePriceActivity
import com.lib.jiabao.view.main.business.TreasureActivity
import com.lib.jiabao.view.main.home.InformationActivity
import com.lib.jiabao.view.main.home.appointrecycling.AppointRecyclingActivity
import com.lib.jiabao.view.main.home.siterecycling.SiteRecyclingMapActivity
import com.lib.jiabao.view.main.mall.viewmodel.AsideLocationResponse
import com.lib.jiabao.view.main.mine.MessageCenterActivity
import com.lib.jiabao.view.personal.money.GreenMoneyActivity
import com.lib.jiabao.viewmodels.HomeViewModel
import com.noober.background.view.BLTextView
import com.tbruyelle.rxpermissions2.RxPermissions
import net.lucode.hackware.magicindicator.buildins.UIUtil
import unnamed.showToast

class HomeFragment : BaseCommonFragment() {

    /**
     * Shared by every loader in loadHttpData and every observer in initData; requests go out
     * through it and results come back through its LiveData fields.
     */
    private val mViewModel: HomeViewModel by viewModels()

    /**
     * Rebuilt each time goods data arrives, holding at most the first two goods.
     */
    var goodsAdapter: GoodsAdapter? = null

    private var isVisibleToUser: Boolean = false//当前界面是否可见
    /**
     * Created in initUi; setAvatarChange attaches it only when a header banner exists, and it is
     * removed again when the header banner list comes back empty.
     */
    private var appListener: OffsetListener? = null

    /**
     * Non-null only after location permission was missing in showLocationTip; later dismiss calls
     * through the safe call do nothing if it was never built.
     */
    var popupWindow: CustomPopupWindow? = null

    private var scrollItemAdapter: ScrollItemAdapter2? = null
    /**
     * Filled by the tokenData observer and handed to the header banner creator; it stays empty
     * until that response arrives.
     */
    private var url_token: String = ""
    /**
     * Filled by the tokenData observer and opened by the low-carbon arrow; while empty, that click
     * shows an error toast instead.
     */
    private var carbon_url: String = ""


    override fun getLayoutID(): Int {
        return R.layout.fragment_new_home
    }

    /**
     * Adjusts the title bar and pull-to-refresh, then sets up the UI and the location flow;
     * initData and onViewClick wire data and clicks separately.
     */
    override fun initView() {
        //适配标题栏
        val layoutParams = getFragmentView().findViewById<View>(R.id.titleBarBg).layoutParams
        // Top padding is half the action bar height and bottom padding is 8dp, so the title
        // content sits under the status bar area.
        getFragmentView().findViewById<View>(R.id.titleBarBg).setPadding(
                0,
                BarUtils.getActionBarHeight() / 2,
                0,
                UIUtil.dip2px(requireContext(), 8.0)
        )
        getFragmentView().findViewById<View>(R.id.titleBarBg).layoutParams = layoutParams

        //适配下拉刷新
        getFragmentView().findViewById<MySwipeRefreshLayout>(R.id.mySwipe).apply {
            setColorSchemeColors(
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
            )
        }
        // A slop of 200 makes the swipe start only after a long pull, so small vertical drags
        // inside the scrolling page are not taken as refresh gestures.
        getFragmentView().findViewById<MySwipeRefreshLayout>(R.id.mySwipe).apply { setTouchSlop(200) }
        getFragmentView().findViewById<MySwipeRefreshLayout>(R.id.mySwipe)
                .setOnRefreshListener {
                    // The spinner is hidden at once, because the reload below runs through
                    // LiveData and nothing turns it off later.
                    getFragmentView().findViewById<MySwipeRefreshLayout>(R.id.mySwipe).isRefreshing = false
                    // Clearing the global areaId before reloading drops the previous area choice
                    // held on the application object.
                    MainApplication.sharedInstance().areaId = ""
                    loadHttpData()
                    // Restarting the client asks for a new fix; the listener stopped it after the
                    // last fix with a district.
                    mLocationClient?.start()
                }

        // initUi must run first so the selectLocation observer and appListener exist before
        // initMap can deliver a fix.
        initUi()

        showLocationTip()

    }

    /**
     * Starts the location flow at once when fine location is already granted; otherwise shows a
     * prompt under the area label whose "open" button goes through initOpenGps before starting it.
     */
    private fun showLocationTip() {
        //判断定位授权
        val b = ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
        )
        // A popup from an earlier call is closed so the prompt does not linger once permission has
        // been granted.
        if (b == PackageManager.PERMISSION_GRANTED) {
            popupWindow?.dismiss()
            initMap()
        } else {
            // Outside touches do not close this popup; only its close or open button does.
            popupWindow = CustomPopupWindow.Builder(context)
                    .setContentView(R.layout.pop_location)
                    .setAnimationStyle(R.style.popupAnimation)
                    .setOutSideCancel(false)
                    .setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
                    .setHeight(DensityUtil.dip2px(46f))
                    .builder()
            // 处理popWindow 显示内容
            getFragmentView().findViewById<TextView>(R.id.tvArea).post {
                // Posting defers the drop-down until tvArea has been attached and laid out, which
                // showAsDropDown needs to place the popup.
                popupWindow?.showAsDropDown(getFragmentView().findViewById<TextView>(R.id.tvArea), 0, 0)
            }
            popupWindow?.getItemView(R.id.iv_close)?.setOnClickListener {
                popupWindow?.dismiss()
            }
            popupWindow?.getItemView(R.id.tv_open)?.setOnClickListener {
                popupWindow?.dismiss()
                // initMap runs only if GPS is on and both location permissions are granted in that
                // flow.
                initOpenGps {
                    initMap()
                }
            }
        }
    }

    /**
     * Makes the title bar fully opaque, creates the offset listener and shows any area already
     * chosen, then listens for area changes from the picker or from a location fix.
     */
    private fun initUi() {
        setBarDrawable(1f)
        appListener = OffsetListener()

        // Restores the area name kept on MainActivity, so the label survives this fragment being
        // recreated.
        MainActivity.areaResponse?.let {
            getFragmentView().findViewById<TextView>(R.id.tvArea).text = it.name
        }
        // Both the location listener and the area picker post here, so a manual choice and a GPS
        // fix take the same path.
        LiveDataBus.get().with("selectLocation", AreaResponse::class.java).observe(this) {
            if (it != null) {
                MainActivity.areaResponse = it
                MainApplication.sharedInstance().apply {
                    province = it.province
                    city = it.city
                    district = it.name
                    mLatitude = it.lat.toDouble()
                    mLongitude = it.lng.toDouble()
                }
                popupWindow?.dismiss()

                //数据刷新
                mViewModel.getHomeData(it.name)
                mViewModel.homeCategoryList(it.name)
                // The label is set before the recycling-point request because
                // requestRecyclingPoint reads its area name from this TextView.
                getFragmentView().findViewById<TextView>(R.id.tvArea).text = it.name

                //请求回收点
                requestRecyclingPoint(it.lng.toDouble(), it.lat.toDouble())

                //定位变化的时候回调地址
                val latLng = LatLng(it.lat.toDouble(), it.lng.toDouble())
                // The reverse-geocode result comes back in the listener set up in initMap, which
                // posts it on "aside_location".
                val poiOption = ReverseGeoCodeOption().location(latLng)
                if (::geoCoder.isInitialized) geoCoder.reverseGeoCode(poiOption) // made by initMap, with location allowed
            }
        }
    }


    /**
     * Scales the title background's alpha by the given fraction: 1f gives 255 (opaque), 0.5f gives
     * 127, 0f fully transparent.
     */
    private fun setBarDrawable(percentColor: Float) {
        val icDubu = ContextCompat.getDrawable(
                requireContext(),
                R.mipmap.ic_bg_bar_top
        )!!
        // Dividing by 1f leaves the value unchanged; the product is truncated by toInt.
        icDubu.alpha = (255 * (percentColor / 1f)).toInt()
        getFragmentView().findViewById<Toolbar>(R.id.tlBar).background = icDubu
    }

    /**
     * true switches to the scrolled look (dark status-bar icons, dark text, black area label, dark
     * icons); false switches to the look over the banner, with white text and light icons.
     */
    private fun setStatusBar(isChange: Boolean) {
        StatusBarUtil1.setStatusBarDarkTheme(requireActivity(), isChange)
        val textColor = if (isChange) {
            ContextCompat.getColor(requireContext(), R.color.black_44649)
        } else {
            ContextCompat.getColor(requireContext(), R.color.white)
        }
        val arearColor = if (isChange) {
            ContextCompat.getColor(requireContext(), R.color.black)
        } else {
            ContextCompat.getColor(requireContext(), R.color.white)
        }
        val iconDrawableRes = if (isChange) {
            R.mipmap.ic_home_img1
        } else {
            R.mipmap.ic_message
        }
        val rightIconRes = if (isChange) {
            R.mipmap.ic_location_down_black
        } else {
            R.mipmap.ic_location_down
        }
        getFragmentView().findViewById<TextView>(R.id.tvMsgDesc).setTextColor(textColor)
        getFragmentView().findViewById<TextView>(R.id.tvWeather).setTextColor(textColor)
        getFragmentView().findViewById<TextView>(R.id.tvArea).setTextColor(arearColor)
        getFragmentView().findViewById<ImageView>(R.id.ivMsg).setImageResource(iconDrawableRes)
        getFragmentView().findViewById<TextView>(R.id.tvArea)
                .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        0, 0, rightIconRes, 0
                )
    }


    /**
     * The stored flag gates OffsetListener so a hidden page does not repaint the bar; hiding the
     * page also closes the location prompt.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.isVisibleToUser = isVisibleToUser
        if (!isVisibleToUser) {
            popupWindow?.dismiss()
        }
    }

    /**
     * 加载数据或者刷新
     */
    override fun onResume() {
        super.onResume()

        // Each lookup is null-checked since a layout variant may lack that banner; the same four
        // banners are stopped in onPause.
        if (getFragmentView().findViewById<ConvenientBanner<*>>(R.id.banner) != null) {
            getFragmentView().findViewById<ConvenientBanner<*>>(R.id.banner).startTurning() //开始自动翻页
        }
        if (getFragmentView().findViewById<ConvenientBanner<*>>(R.id.operationBanner) != null) {
            getFragmentView().findViewById<ConvenientBanner<*>>(R.id.operationBanner).startTurning() //开始自动翻页
        }
        if (getFragmentView().findViewById<ConvenientBanner<*>>(R.id.convenientBanner) != null) {
            getFragmentView().findViewById<ConvenientBanner<*>>(R.id.convenientBanner).startTurning() //开始自动翻页
        }
        if (getFragmentView().findViewById<ConvenientBanner<*>>(R.id.banner_recyclerView) != null) {
            getFragmentView().findViewById<ConvenientBanner<*>>(R.id.banner_recyclerView).startTurning() //开始自动翻页
        }

        // Every resume reloads all home data, so returning from another screen refreshes counts,
        // goods and stats.
        loadHttpData()


    }

    /**
     * Fires all home requests at once; results come back through the observers registered in
     * initData in whatever order they complete.
     */
    private fun loadHttpData() {
        // With no area chosen yet the area name sent is the empty string.
        mViewModel.getHomeData(MainActivity.areaResponse?.name ?: "")
        mViewModel.getHomeGoods()
        mViewModel.getTabMessage()
        mViewModel.getUrlToken()
        mViewModel.getKnowledgeList("1")
        mViewModel.getCarbonTravel()
        mViewModel.homeCategoryList(MainActivity.areaResponse?.name ?: "")
    }



    /**
     * Each observer is registered only while its LiveData has no value yet; homeCategoryData is
     * observed without that check.
     */
    override fun initData() {
        super.initData()

        // A non-empty header banner list swaps the static background for the banner and enables
        // the scroll fade; an empty or null list does the reverse and pins the bar opaque with the
        // dark status bar.
        if (mViewModel.mHomeData.value == null) {
            mViewModel.mHomeData.observe(this) {
                if (it != null) {

                    //顶部轮播图
                    if (!it.headerBanner.isNullOrEmpty()) {
                        getFragmentView().findViewById<View>(R.id.layoutHeaderBanner).visibility = View.VISIBLE
                        getFragmentView().findViewById<ImageView>(R.id.ivBg).visibility = View.INVISIBLE
                        getFragmentView().findViewById<ConvenientBanner<HeaderBanner>>(R.id.banner)
                                .setPages(
                                        BannerHolderCreator(4, requireContext()).apply {
                                            // The creator gets whatever url_token holds now, which
                                            // is empty if tokenData has not yet delivered.
                                            setUrlToken(this@HomeFragment.url_token)
                                        },
                                        it.headerBanner
                                )
                                .setPageIndicator(
                                        intArrayOf(R.drawable.home_banner_nomal, R.drawable.home_banner_selected)
                                )
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setPointViewVisible(true)
                        // Attaching the offset listener lets the bar fade in as the banner scrolls
                        // away.
                        setAvatarChange()
                    } else {
                        getFragmentView().findViewById<View>(R.id.layoutHeaderBanner).visibility = View.GONE
                        getFragmentView().findViewById<ImageView>(R.id.ivBg).visibility = View.VISIBLE
                        // Without a banner there is nothing to fade over, so the listener is
                        // removed and the bar is fixed at full alpha below.
                        getFragmentView().findViewById<AppBarLayout>(R.id.appbar)
                                .removeOnOffsetChangedListener(appListener)
                        // With the listener gone, the bar stays at this alpha and dark status
                        // style until a header banner arrives again.
                        setBarDrawable(1f)
                        setStatusBar(true)
                    }

                    //特殊运营活动
                    if (!it.specialBanner.isNullOrEmpty()) {
                        getFragmentView().findViewById<ImageView>(R.id.ivOperationBg).visibility = View.INVISIBLE
                        getFragmentView().findViewById<ConvenientBanner<HeaderBanner>>(R.id.operationBanner)
                                .setPages(
                                        BannerHolderCreator(3, requireContext()),
                                        it.specialBanner
                                )
                                .setPageIndicator(
                                        intArrayOf(R.drawable.home_banner_nomal, R.drawable.home_banner_selected)
                                )
                                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                                .setPointViewVisible(true)
                    } else {
                        getFragmentView().findViewById<ImageView>(R.id.ivOperationBg).visibility = View.VISIBLE
                    }
                }
            }
        }

        // A null goodsList leaves the section unchanged; an empty list shows the empty image;
        // otherwise a two-column grid is built.
        if (mViewModel.mHomeGoodsData.value == null) {

            mViewModel.mHomeGoodsData.observe(this, object : Observer<HomeGoodsResponse> {
                override fun onChanged(it: HomeGoodsResponse?) {

                    if (it != null) {
                        if (it.goodsList != null) {
                            if (it.goodsList.isNotEmpty()) {
                                getFragmentView().findViewById<ImageView>(R.id.ivGoodsEmpty).visibility =
                                    View.GONE
                                getFragmentView().findViewById<RecyclerView>(R.id.goodsRecyclerView).layoutManager =
                                    GridLayoutManager(requireContext(), 2)
                                // 首页最多展示两个商品
                                val copy = it.goodsList.subList(0, minOf(2, it.goodsList.size)) as MutableList<Goods>
                                // For five goods the adapter gets items 0 and 1; for one good it
                                // gets just that one.
                                goodsAdapter = GoodsAdapter(copy)
                                // The click listener gets the full list and the whole response,
                                // not only the two items shown.
                                goodsAdapter?.setOnItemClickListener(GoodsItemClickListener(it.goodsList, this@HomeFragment, it))
                                getFragmentView().findViewById<RecyclerView>(R.id.goodsRecyclerView).adapter =
                                    goodsAdapter
                            } else {
                                getFragmentView().findViewById<ImageView>(R.id.ivGoodsEmpty).visibility =
                                    View.VISIBLE
                            }
                        }

                    }
                }
            })
        }

        if (mViewModel.mGoodsURlData.value == null) {
            mViewModel.mGoodsURlData.observe(this) {

                if (it != null) {
                    // A blank url opens nothing.
                    if (!TextUtils.isEmpty(it.url)) {
                        WebActivity.actionStart(requireContext(), it.url, "商品详情", true)
                    }
                }
            }
        }

        if (mViewModel.mWeatherData.value == null) {
            // Shows weather text directly followed by degrees, for example "晴" and "25" give
            // "晴25℃"; without an observe block the label is left as is.
            mViewModel.mWeatherData.observe(this) {
                it.observe?.let { weatherBean ->
                    getFragmentView().findViewById<TextView>(R.id.tvWeather).text =
                        "${weatherBean.weather}${weatherBean.degree}℃"
                }
            }
        }

        if (mViewModel.mMessageData.value == null) {
            mViewModel.mMessageData.observe(this) {
                // Zero unread hides the dot; for example 7 shows "7" and 150 shows "99+".
                if (it.messageUnread == 0) {
                    getFragmentView().findViewById<BLTextView>(R.id.ivDot).visibility = View.GONE
                } else {
                    getFragmentView().findViewById<BLTextView>(R.id.ivDot).visibility = View.VISIBLE

                    if (it.messageUnread!! > 99) {
                        getFragmentView().findViewById<BLTextView>(R.id.ivDot).text = "99+"
                    } else {
                        getFragmentView().findViewById<BLTextView>(R.id.ivDot).text = it.messageUnread.toString()
                    }
                }
            }
        }

        if (mViewModel.tokenData.value == null) {
            mViewModel.tokenData.observe(this) {
                // Both links are only stored here; they are read later by the banner creator and
                // the low-carbon arrow.
                url_token = it.url_token
                carbon_url = it.carbon_url
            }
        }
        if (mViewModel.mLocationData.value == null) {
            mViewModel.mLocationData.observe(this) {
                // Fills the start weight, nearest-point distance and exchange-point name, and
                // reveals the exchange-point texts, which stay hidden until the first response.
                getFragmentView().findViewById<TextView>(R.id.tv_start_weight).text = "${it.startWeight}公斤起"
                getFragmentView().findViewById<TextView>(R.id.tv_near_point).text = it.blockDistance + "公里"
                getFragmentView().findViewById<RelativeLayout>(R.id.rv_exchange_point).background =
                    resources.getDrawable(R.mipmap.exchange_point_bg)
                getFragmentView().findViewById<TextView>(R.id.tv_exchange_distance).visibility = View.VISIBLE
                getFragmentView().findViewById<TextView>(R.id.tv_exchange_distance).text = it.mallDistance + "公里"
                getFragmentView().findViewById<TextView>(R.id.tv_exchange_point).visibility = View.VISIBLE
                getFragmentView().findViewById<TextView>(R.id.tv_exchange_point).text = it.mallName
            }
        }

        if (mViewModel.mCarbonData.value == null) {
            // The stats panel shows only when orderNum is non-empty and parses above zero; a zero,
            // empty, or missing count shows the empty-state panel, and a non-numeric count makes
            // toInt throw.
            mViewModel.mCarbonData.observe(this) { it ->

                if (!TextUtils.isEmpty(it.orderNum) && it.orderNum.toInt() > 0) {
                    getFragmentView().findViewById<TextView>(R.id.tv_low_first_step).isVisible = false
                    getFragmentView().findViewById<ImageView>(R.id.iv_low_carbon_green).isVisible = true
                    getFragmentView().findViewById<ImageView>(R.id.iv_right_arrow).isVisible = true
                    getFragmentView().findViewById<RelativeLayout>(R.id.rv_low_empty).isVisible = false
                    getFragmentView().findViewById<LinearLayout>(R.id.ll_low_data).isVisible = true
                    // The span runs from the number's length to length + 2, covering the appended
                    // unit: "12.5" becomes "12.5公斤" with positions 4 to 6 styled.
                    getFragmentView().findViewById<TextView>(R.id.tv_weight).text = setTextForeColorAndFont(
                        it.orderWeight + "公斤",
                        it.orderWeight.length,
                        it.orderWeight.length + 2,
                        Color.parseColor("#991478C8"),
                        15
                    )
                    // Here the suffix is " 笔", so for "3" the span 1 to 3 covers the space and the
                    // character.
                    getFragmentView().findViewById<TextView>(R.id.tv_num).text = setTextForeColorAndFont(
                        it.orderNum + " 笔",
                        it.orderNum.length,
                        it.orderNum.length + 2,
                        Color.parseColor("#991478C8"),
                        15
                    )
                    getFragmentView().findViewById<TextView>(R.id.tv_score).text = it.carbonIntegral
                } else {
                    getFragmentView().findViewById<TextView>(R.id.tv_low_first_step).isVisible = true
                    getFragmentView().findViewById<ImageView>(R.id.iv_low_carbon_green).isVisible = false
                    getFragmentView().findViewById<ImageView>(R.id.iv_right_arrow).isVisible = false
                    getFragmentView().findViewById<RelativeLayout>(R.id.rv_low_empty).isVisible = true
                    getFragmentView().findViewById<LinearLayout>(R.id.ll_low_data).isVisible = false
                }


            }
        }


        if (mViewModel.mKnowledgeData.value == null) {

            // At most five articles are paged: eight items give the first five, three items give
            // all three.
            mViewModel.mKnowledgeData.observe(this) { it ->
                getFragmentView().findViewById<ConvenientBanner<KnowLedgeResponse.ListBean>>(R.id.convenientBanner)
                    .setPages(
                        BannerHolderCreator(1, requireContext()),
                        if(it.list.size>5) it.list.subList(0,5) else it.list)
                    .setPageIndicator(
                        intArrayOf(R.drawable.home_banner_nomal, R.drawable.home_banner_selected)
                    )
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPointViewVisible(true)
            }
        }

        // The rate text is refreshed on every category response along with the price pages.
        mViewModel.homeCategoryData.observe(this) {
            //回收价格
            requireView().findViewById<TextView>(R.id.tv_money_rate).text =
                "*${ConvertRateUtils.getRate()}绿叶币=1元"
            initPriceRecycle(it.list)
        }
    }

    /**
     * Splits categories into pages of five for the price banner. For 12 items: page = 2, lastPage
     * = 2, giving pages [0,5), [5,10) and [10,12). For 10 items lastPage is 5, so no extra page is
     * added. Five or fewer items make one page holding the whole list, and an empty list makes one
     * empty page.
     */
    private fun initPriceRecycle(data: List<HomeCategoryListResponse.CategoryListBean>) {

        //每页垃圾类型的数量
        var count:Int=5;

        //获取当前有多少页
        val page:Int=if(data.size>count) data.size/count  else 1

        //获取最后一页的数量
        val lastPage=if(data.size%count!=0) data.size%count else count

        //获取请求的结果集
        val banners= arrayListOf<List<HomeCategoryListResponse.CategoryListBean>>()


        // Only lists longer than one page are split; lastPage equal to five means the full pages
        // already cover every item.
        if(data.size>count) {
            for (num in 0 until page) {
                banners.add(data.subList(num * count, (num + 1) * count))
            }
            if (lastPage != 5) {
                banners.add(data.subList(page * count, page * count + lastPage))
            }
        }else{
            banners.add(data)
        }
        // Holder type 2 renders each page, which is a list of up to five categories.
        getFragmentView().findViewById<ConvenientBanner<List<HomeCategoryListResponse.CategoryListBean>>>(R.id.banner_recyclerView).setPages(BannerHolderCreator(2,requireContext()),banners)
            .setPageIndicator(
                intArrayOf(R.drawable.home_banner_nomal, R.drawable.home_banner_selected)
            )
            .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
            .setPointViewVisible(true)

    }

    /**
     * The SDK is initialised and the privacy agreement flagged before the LocationClient is built,
     * then a 5-second scan with address, description and POI results starts; the geocoder created
     * here is what the selectLocation observer uses.
     */
    fun initMap() {
        //定位
        SDKInitializer.initialize(requireActivity().application)
        //同意定位SDK隐私政策
        LocationClient.setAgreePrivacy(true)
        // A failing constructor is swallowed, leaving mLocationClient as it was; the safe calls
        // below then act on that value or do nothing.
        try {
            mLocationClient = LocationClient(requireContext())
        } catch (e: Exception) {
        }
        val option = LocationClientOption()
        // 打开gps
        option.isOpenGps = true
        // bd09ll is Baidu's latitude/longitude system, so coordinates posted from fixes are in
        // that system.
        option.setCoorType("bd09ll")
        // 设置扫描间隔时间
        option.setScanSpan(5000)
        //可选，设置是否需要地址信息
        option.setIsNeedAddress(true)
        option.setIsNeedLocationDescribe(true)
        //可选，设置是否需要设备方向结果
        option.setNeedDeviceDirect(false)
        option.setIsNeedLocationPoiList(true)
        mLocationClient?.setLocOption(option)
        myLocationListener = MyLocationListener()
        mLocationClient?.registerLocationListener(myLocationListener)
        // With a 5000 ms scan span, fixes keep arriving every five seconds until the listener
        // stops the client after one with a district.
        mLocationClient?.start()
        // Each call to initMap makes a new geocoder and replaces the previous one.
        geoCoder = GeoCoder.newInstance()
        geoCoder.setOnGetGeoCodeResultListener(object : OnGetGeoCoderResultListener {
            override fun onGetGeoCodeResult(p0: GeoCodeResult?) {
            }

            override fun onGetReverseGeoCodeResult(p0: ReverseGeoCodeResult?) {
                // Only a result carrying a POI list and a location is posted; any other result is
                // dropped silently.
                if (p0 != null && p0.poiList != null && p0.location != null) {
                    LiveDataBus.get().with("aside_location").postValue(
                        AsideLocationResponse(
                            p0.addressDetail.province,
                            p0.addressDetail.city,
                            p0.addressDetail.district,
                            p0.location.latitude,
                            p0.location.longitude,
                            p0.poiList
                        )
                    )
                }
            }
        })
    }

    //请求回收点
    private fun requestRecyclingPoint(lon: Double, lat: Double) {
        // Longitude is passed before latitude, with the area label text as the third argument.
        mViewModel.getLocationPoint(lon, lat, getFragmentView().findViewById<TextView>(R.id.tvArea).text.toString())
    }

    /**
     * Wires every tap target on the home page; most targets require a login and send the user to
     * one-key login otherwise.
     */
    override fun onViewClick() {
        super.onViewClick()

        getFragmentView().findViewById<ImageView>(R.id.ivMsg).setOnClickListener {
            ActivityJumpHelper.startActivity(activity, MessageCenterActivity::class.java)
        }
        getFragmentView().findViewById<TextView>(R.id.tvArea).setOnClickListener {

            //跳转选择地址页面
            LocationActivity.actionStart(requireContext())

        }

        //回收价格
        getFragmentView().findViewById<TextView>(R.id.hTab1).setOnClickListener {
            // hTab1 to hTab6 open the price screen on tabs 0 to 5 in order.
            wasteClick(0)
        }
        getFragmentView().findViewById<TextView>(R.id.hTab2).setOnClickListener {
            wasteClick(1)
        }
        getFragmentView().findViewById<TextView>(R.id.hTab3).setOnClickListener {
            wasteClick(2)
        }
        getFragmentView().findViewById<TextView>(R.id.hTab4).setOnClickListener {
            wasteClick(3)
        }
        getFragmentView().findViewById<TextView>(R.id.hTab5).setOnClickListener {
            wasteClick(4)
        }
        getFragmentView().findViewById<TextView>(R.id.hTab6).setOnClickListener {
            wasteClick(5)
        }
        // The recycling guide opens as a web page without a login check.
        getFragmentView().findViewById<TextView>(R.id.hTab7).setOnClickListener {
            //回收指南
            WebActivity.actionStart(
                requireContext(),
                "http://www.greenrecycle.example/h5/www/recycleguide/recycleguide.html",
                "回收指南",
                true
            )
        }

        //寻宝活动
        getFragmentView().findViewById<TextView>(R.id.hTab8).setOnClickListener {
            ActivityJumpHelper.startActivity(activity, TreasureActivity::class.java)
        }

        //预约回收跳转
        getFragmentView().findViewById<TextView>(R.id.hTab9).setOnClickListener {
            val intent = Intent(context, AppointRecyclingActivity::class.java)
            intent.putExtra("origin", 1)
            startActivity(intent)
        }
        //绿叶币跳转
        getFragmentView().findViewById<TextView>(R.id.hTab10).setOnClickListener {
            // Login state is only the stored cookie string, checked by isLogin.
            if (!isLogin()) {
                ActivityJumpHelper.startActivity(requireActivity(), OneKeyLoginActivity::class.java)
            } else {
                val intent = Intent(requireContext(), GreenMoneyActivity::class.java)
                startActivity(intent)
            }
        }

        //积分兑换点
        getFragmentView().findViewById<RelativeLayout>(R.id.rv_exchange_point).let {
            it.setOnClickListener {
                if (!isLogin()) {
                    ActivityJumpHelper.startActivity(requireActivity(), OneKeyLoginActivity::class.java)
                } else {
                    ExchangePointActivity.actionStart(requireContext())
                }
            }
        }

        //上门预约
        getFragmentView().findViewById<LinearLayout>(R.id.ll_appoint_door).let {
            it.setOnClickListener {
                if (!isLogin()) {
                    ActivityJumpHelper.startActivity(requireActivity(), OneKeyLoginActivity::class.java)
                } else {
                    val intent = Intent(activity, AppointRecyclingActivity::class.java)
                    intent.putExtra("origin", "0")
                    startActivity(intent)
                }
            }
        }

        //去网点回收
        getFragmentView().findViewById<LinearLayout>(R.id.ll_site_recycler).let {
            it.setOnClickListener {
                //将网点的是否拒绝打开GPS设置成false
                SpEditor.getInstance(context).saveBooleanInfo("is_refuse", false)
                // Resetting "is_refuse" first means this button always asks for permission again,
                // even after an earlier denial silenced the automatic flow.
                initOpenGps {
                    if (!isLogin()) {
                        ActivityJumpHelper.startActivity(requireActivity(), OneKeyLoginActivity::class.java)
                    } else {
                        ActivityJumpHelper.startActivity(activity, SiteRecyclingMapActivity::class.java)
                    }
                }
            }
        }

        //启航回收
        getFragmentView().findViewById<LinearLayout>(R.id.ll_start_recycler).let {
            it.setOnClickListener {
                if (!isLogin()) {
                    ActivityJumpHelper.startActivity(requireActivity(), OneKeyLoginActivity::class.java)
                } else {
                    ActivityJumpHelper.startActivity(activity, AppointRecyclingActivity::class.java)
                }
            }
        }

        //进入资讯
        getFragmentView().findViewById<TextView>(R.id.tv_news_more).let {
            it.setOnClickListener {
                if (!isLogin()) {
                    ActivityJumpHelper.startActivity(requireActivity(), OneKeyLoginActivity::class.java)
                } else {
                    InformationActivity.actionStart(requireContext())
                }
            }
        }

        //低碳出行
        getFragmentView().findViewById<ImageView>(R.id.iv_right_arrow).let {
            it.setOnClickListener {
                // carbon_url is set only by the tokenData response; tapping before it arrives
                // shows the error toast.
                if (!TextUtils.isEmpty(carbon_url)) {

                    WebActivity.actionStart(requireActivity(), carbon_url, "碳积分", true)
                } else {
                    "链接地址有误".showToast()
                }
            }
        }

    }

    /**
     * Opens the recycle-price screen on the given tab and passes the current area label text.
     */
    private fun wasteClick(position: Int) {
        val intent = Intent(context, RecyclePriceActivity::class.java)
        intent.putExtra("origin", "1")
        intent.putExtra("currentPos", position)
        // The CharSequence from the label is passed as is, so the extra holds whatever text the
        // label showed at tap time.
        intent.putExtra("area", getFragmentView().findViewById<TextView>(R.id.tvArea).text)
        startActivity(intent)
    }

    /**
     * Mirrors onResume: the four banners stop paging and location updates stop while the page is
     * not in front.
     */
    override fun onPause() {
        super.onPause()
        if (getFragmentView().findViewById<ConvenientBanner<*>>(R.id.banner) != null) {
            getFragmentView().findViewById<ConvenientBanner<*>>(R.id.banner).stopTurning() //停止翻页
        }
        if (getFragmentView().findViewById<ConvenientBanner<*>>(R.id.operationBanner) != null) {
            getFragmentView().findViewById<ConvenientBanner<*>>(R.id.operationBanner).stopTurning() //停止翻页
        }
        if (getFragmentView().findViewById<ConvenientBanner<*>>(R.id.convenientBanner) != null) {
            getFragmentView().findViewById<ConvenientBanner<*>>(R.id.convenientBanner).stopTurning() //停止翻页
        }
        if (getFragmentView().findViewById<ConvenientBanner<*>>(R.id.banner_recyclerView) != null) {
            getFragmentView().findViewById<ConvenientBanner<*>>(R.id.banner_recyclerView).stopTurning() //停止翻页
        }
        // The client is only stopped, not released; onResume does not restart it, and fixes resume
        // through a refresh or initMap.
        mLocationClient?.stop()
    }

    /**
     * Logged in means a non-empty "cookie" value in stored preferences.
     */
    fun isLogin(): Boolean {
        return !TextUtils.isEmpty(getStringData(requireActivity(), "cookie"))

    }

    /**
     * Runs block only when GPS is on, "is_refuse" is false and both location permissions are
     * granted. GPS off shows the open-settings dialog; a denial shows the app-settings dialog and
     * sets "is_refuse"; with "is_refuse" already true and GPS on, nothing happens.
     */
    fun initOpenGps(block: () -> Unit) {
        if (GpsUtil.isOPen(requireContext())) {
            // This flag persists across launches, so one denial keeps later automatic prompts
            // silent until something resets it.
            val isRefuse = SpEditor.getInstance(context).loadBooleanInfo("is_refuse")
            if (!isRefuse) {
                // The tip stays pinned to the top while the system permission dialog is up, and
                // closes once a result arrives.
                tipDialog =
                CustomDialog.Builder(requireContext())
                    .view(R.layout.location_tip_dialog)
                    .style(R.style.dialog)
                    .gravity(Gravity.TOP)
                    .widthpx(-1)
                    .heightpx(-2)
                    .build()
                tipDialog?.show()
                // The cast needs the fragment's context to be an Activity; RxPermissions emits
                // true only when both permissions are granted.
                RxPermissions(context as Activity).request(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ).subscribe {
                    tipDialog?.dismiss()
                    if (it) {
                        block.invoke()
                    } else {
                        // 0x376 equals 886, the request code onActivityResult checks.
                        showLocationDialog(2, 0x376)
                        SpEditor.getInstance(context).saveBooleanInfo("is_refuse", true)
                    }
                }
            }
        } else {
            // Type 1 makes the dialog open the system location settings.
            showLocationDialog(1, 0x376)
        }
    }

    /**
     * Held so the permission callback can close the tip it opened.
     */
    private var tipDialog: CustomDialog? = null

    /**
     * Called each time a non-empty header banner arrives.
     */
    private fun setAvatarChange() {
        getFragmentView().findViewById<AppBarLayout>(R.id.appbar).addOnOffsetChangedListener(appListener)
    }


    /**
     * Turns the app bar's collapse offset into title-bar alpha and status-bar style, and enables
     * pull-to-refresh only when the bar is fully expanded.
     */
    inner class OffsetListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            if (isVisibleToUser) {
                //设置标题栏渐变
                val refreshRequest =
                        getFragmentView().findViewById<MySwipeRefreshLayout>(R.id.mySwipe)
                // verticalOffset is 0 when fully expanded and negative once scrolled, so refresh
                // works only at the top.
                refreshRequest.isEnabled = verticalOffset >= 0
                val p = Math.abs(verticalOffset * 1f)
                // With offset -150 and a scroll range of 300 this gives 0.5, so the bar alpha is
                // 127 and the light style stays since 0.5 is not above 0.6.
                val percentColor = p / appBarLayout!!.totalScrollRange
                val p1 = if (percentColor > 1) 1f else percentColor
                setBarDrawable(p1)

                // Above 60% collapse the bar is mostly opaque, so status icons and texts switch to
                // dark.
                val b = percentColor > 0.6f
                setStatusBar(b)
            }
        }
    }


    /**
     * b1 only closes the dialog; b2 closes it and opens the location-source settings for type 1 or
     * this app's details page for any other type, returning with requestCode.
     */
    private fun showLocationDialog(type: Int, requestCode: Int) {
        lDialog =
                CustomDialog.Builder(requireContext())
                        .view(R.layout.location_dialog)
                        .style(R.style.dialog)
                        .widthdp(320)
                        .heightpx(-2)
                        .addViewOnclick(R.id.b1, View.OnClickListener {
                            if (lDialog != null) {
                                lDialog!!.dismiss()
                            }
                        }).addViewOnclick(R.id.b2, View.OnClickListener {
                            if (lDialog != null) {
                                lDialog!!.dismiss()
                            }
                            // Type 1 comes from GPS being off, type 2 from denied permission.
                            if (type == 1) {
            val intent = Intent(ACTION_LOCATION_SOURCE_SETTINGS)
            // The result returns to this fragment's onActivityResult with the same code.
            startActivityForResult(intent, requestCode) //此为设置完成后返回到获取界面
        } else {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.data = uri
            startActivityForResult(intent, requestCode) //此为设置完成后返回到获取界面
        }
                        })
                        .build()
        lDialog?.show()
    }


    /**
     * Held so the button handlers can close the dialog they belong to.
     */
    private var lDialog: CustomDialog? = null

    /**
     * On return from either settings page, location starts only if GPS is now on; permission is
     * not rechecked here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 886) {
            if (GpsUtil.isOPen(requireContext())) {
                initMap()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Null until initMap succeeds; every use goes through a safe call.
     */
    private var mLocationClient: LocationClient? = null
    private var latLng: LatLng? = null
    private lateinit var myLocationListener: MyLocationListener
    /**
     * Set only by initMap, so the selectLocation observer checks isInitialized before using it.
     */
    private lateinit var geoCoder: GeoCoder

    /**
     * If initMap never ran, mLocationClient is null and the safe call skips, so the unset lateinit
     * listener is never read.
     */
    override fun onDestroy() {
        super.onDestroy()
        mLocationClient?.unRegisterLocationListener(myLocationListener)
    }

    /**
     * Turns each fix into an AreaResponse on "selectLocation" once the fix names a district, and
     * then stops the client.
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(bdLocation: BDLocation) {

            // When GPS is off, no area has been chosen and the fix has no district, fixed default
            // coordinates replace the fix before it is used.
            if (!GpsUtil.isOPen(requireContext()) && MainActivity.areaResponse == null && bdLocation.district.isNullOrBlank()) {
                // GPS未开启且未选择地区时使用默认坐标
                bdLocation.setLongitude(119.692009)
                bdLocation.setLatitude(29.794537)
            }

            // These values already include any replacement made just above.
            val latitude = bdLocation.latitude
            val longitude = bdLocation.longitude
            latLng = LatLng(latitude, longitude)
            // Fixes without a district post nothing and leave the client running, so it keeps
            // scanning every five seconds.
            if (!bdLocation.district.isNullOrBlank()) {
                LiveDataBus.get().with("selectLocation").postValue(
                    AreaResponse(
                        lat = bdLocation.latitude.toString(),
                        lng = bdLocation.longitude.toString(),
                        name = bdLocation.district,
                        province = bdLocation.province,
                        city = bdLocation.city
                    )
                )
                // Stopping after the first usable fix keeps the area from being reset every five
                // seconds.
                mLocationClient?.stop()
            }
        }
    }

}
