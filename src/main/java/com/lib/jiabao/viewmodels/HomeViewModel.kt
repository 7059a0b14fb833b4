/*
 * Supplies the home screen with data through one LiveData field per kind of result, each filled by
 * a request that this view model starts. Every public method wraps one call on the inherited
 * repository in initiateRequest, together with the shared loadState, and passes in the matching
 * LiveData so the repository can deliver the result there. Callers observe the fields and may call
 * the fetch methods in any order, since no method reads another's output.
 */
package com.lib.jiabao.viewmodels

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.AreaResponse
import com.lanlatro.httplib.model.CarbonTravelResponse
import com.lanlatro.httplib.model.GoodsBannerResponse
import com.lanlatro.httplib.model.GoodsUrlResponse
import com.lanlatro.httplib.model.HomeCategoryListResponse
import com.lanlatro.httplib.model.HomeGoodsResponse
import com.lanlatro.httplib.model.HomeResponse
import com.lanlatro.httplib.model.KnowLedgeResponse
import com.lanlatro.httplib.model.LocationPointInfoResponse
import com.lanlatro.httplib.model.ServiceAreaResponse
import com.lanlatro.httplib.model.TagMessageResponse
import com.lanlatro.httplib.model.TokenResponse
import com.lanlatro.httplib.model.WasteTypeAndPriceResponse
import com.lanlatro.httplib.model.WeatherResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.viewmodels.repository.HomeRepository

/**
 * @description 首页模块
 */
class HomeViewModel : BaseViewModel<HomeRepository>() {

    /**
     * The fetch methods return nothing, so these fields are the only way results reach the UI, and
     * it must observe the field paired with the method it calls.
     */
    val mAreaData = MutableLiveData<List<AreaResponse>>()
    val mHomeData = MutableLiveData<HomeResponse>()
    val mHomeGoodsData = MutableLiveData<HomeGoodsResponse>()
    val mGoodsURlData = MutableLiveData<GoodsUrlResponse>()
    /**
     * Same type as mGoodsURlData but a separate holder, so a URL from getMallURl does not
     * overwrite one from getGoodsDetail, and the reverse.
     */
    val mMallURlData = MutableLiveData<GoodsUrlResponse>()
    val mWeatherData = MutableLiveData<WeatherResponse>()
    val mLocationData = MutableLiveData<LocationPointInfoResponse>()
    val mCarbonData = MutableLiveData<CarbonTravelResponse>()
    val mMessageData = MutableLiveData<TagMessageResponse>()
    val mGoodsBannerData = MutableLiveData<List<GoodsBannerResponse>>()
    val mCategoryData = MutableLiveData<WasteTypeAndPriceResponse>()
    val serviceData = MutableLiveData<List<ServiceAreaResponse>>()
    /**
     * Declared var, so assigning a new instance would leave earlier observers watching the old
     * one, which getUrlToken no longer fills.
     */
    var tokenData = MutableLiveData<TokenResponse>()
    val mKnowledgeData = MutableLiveData<KnowLedgeResponse>()
    val homeCategoryData = MutableLiveData<HomeCategoryListResponse>()
    /**
     * Typed Any, so observers must cast whatever sendYMToken delivers.
     */
    val ymData = MutableLiveData<Any>()

    fun getArea(parentId: String) {
        // Every method passes the same loadState, so two requests running at once report through
        // one shared status.
        initiateRequest({
            mRepository.getArea(parentId, mAreaData)
        }, loadState)
    }

    fun getServiceArea() {
        initiateRequest({
            mRepository.getServiceArea(serviceData)
        }, loadState)
    }

    fun getHomeData(area_name: String) {
        initiateRequest({
            mRepository.getHomeData(area_name, mHomeData)
        }, loadState)
    }

    fun getWeather() {
        initiateRequest({
            mRepository.getWeather(mWeatherData)
        }, loadState)
    }

    /**
     * The id and device token go to the repository unchanged, and the outcome arrives only in
     * ymData.
     */
    fun sendYMToken(
        id: String, deviceToken: String
    ) {
        initiateRequest({
            mRepository.sendYMToken(id, deviceToken, ymData)
        }, loadState)
    }

    fun getLocationPoint(longitude: Double, latitude: Double, area: String) {
        initiateRequest({
            mRepository.getLocationPoint(longitude, latitude, area, mLocationData)
        }, loadState)
    }

    fun getCarbonTravel() {
        initiateRequest({
            mRepository.getCarbonTravel(mCarbonData)
        }, loadState)
    }

    fun homeCategoryList(operatorRegion: String) {
        initiateRequest({
            mRepository.homeCategoryList(operatorRegion, homeCategoryData)
        }, loadState)
    }

    fun getHomeGoods() {
        initiateRequest({
            mRepository.getHomeGoods(mHomeGoodsData)
        }, loadState)
    }

    fun getTabMessage() {
        initiateRequest({
            mRepository.getTabMessage(mMessageData)
        }, loadState)
    }

    /**
     * Calls the repository's getUrl, and its result lands in tokenData rather than in a URL field.
     */
    fun getUrlToken() {
        initiateRequest({
            mRepository.getUrl(tokenData)
        }, loadState)
    }

    fun getGoodsDetail(goodsId: String) {
        initiateRequest({
            mRepository.getGoodsDetail(goodsId, mGoodsURlData)
        }, loadState)
    }

    fun getMallURl() {
        initiateRequest({
            mRepository.getMallURl(mMallURlData)
        }, loadState)
    }

    fun getGoodsBanners(area_name: String) {
        initiateRequest({
            mRepository.getGoodsBanners(area_name, mGoodsBannerData)
        }, loadState)
    }

    /**
     * Fills mCategoryData with a WasteTypeAndPriceResponse for the given address id and area.
     */
    fun getGoodsList(addressId: String, area: String) {
        initiateRequest({
            mRepository.getGoodsList(addressId, area, mCategoryData)
        }, loadState)
    }

    /**
     * The type_id is passed through unchanged, and the result replaces whatever mKnowledgeData
     * held before.
     */
    fun getKnowledgeList(type_id: String) {
        initiateRequest({
            mRepository.getKnowledgeList(type_id, mKnowledgeData)
        }, loadState)
    }
}
