/*
 * Home-screen data access: each suspend method builds a string-keyed parameter map, calls the
 * matching apiService endpoint and passes the response to dataConvert along with the shared
 * loadState and the caller's LiveData. Nothing is returned; results reach callers only through the
 * LiveData they pass in, which may be null. Every call shares the one loadState given to the
 * constructor. Only getWeather reads outside state, the static MainActivity.areaResponse, so its
 * parameters depend on whether that has been set first.
 */
package com.lib.jiabao.viewmodels.repository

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
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.dataConvert
import com.lanlatro.httplib.utils.State
import com.lib.jiabao.view.main.MainActivity

/**
 * loadState is held for the repository's life, and every method hands this same instance to
 * dataConvert, so all requests made through one repository report through one LiveData.
 */
class HomeRepository( private val loadState: MutableLiveData<State>) : BaseRepository() {

    //获取区域列表
    suspend fun getArea(parentId: String?, liveData: MutableLiveData<List<AreaResponse>>?) {
        // The map's value type is nullable, so a null parentId is still stored under parent_id
        // rather than left out.
        val params = mutableMapOf<String, String?>()
        params["parent_id"] = parentId
        val response = apiService.getArea(params)
        response.dataConvert(loadState, liveData)
    }
    //获取服务区接口
    suspend fun getServiceArea(liveData: MutableLiveData<List<ServiceAreaResponse>>?) {
        // No parameters are added, so the request carries an empty map.
        val params = mutableMapOf<String, String>()
        val response = apiService.getServiceArea(params)
        response.dataConvert(loadState, liveData)
    }

    suspend fun getHomeData(area_name: String?, liveData: MutableLiveData<HomeResponse>?) {
        val params = mutableMapOf<String, String?>()
        params["area_name"] = area_name
        val response = apiService.getHome(params)
        response.dataConvert(loadState, liveData)
    }

    /**
     * source and weather_type are always sent, but province, city and county are added only when
     * MainActivity.areaResponse is non-null; otherwise the request has just these two keys.
     */
    suspend fun getWeather(liveData: MutableLiveData<WeatherResponse>?) {
        val params = mutableMapOf<String, String?>()
        params["source"] = "pc"
        params["weather_type"] = "observe"
        MainActivity.areaResponse?.let {
            params["province"] = it.province
            // 城市为"市辖区"时改用省份名
            if (it.city == "市辖区"){
                params["city"] = it.province
            }else{
                params["city"] = it.city
            }
            params["county"] = ""
        }
        val response = apiService.getWeather(params)
        response.dataConvert(loadState, liveData)
    }

    //上传设备token
    suspend fun sendYMToken(id:String?,deviceToken:String?,liveData: MutableLiveData<Any>?){
        val params = mutableMapOf<String, String?>()
        params["userId"] = id
        params["deviceToken"] = deviceToken
        // userType is the same fixed string on every call, whichever user id is passed.
        params["userType"] = "4"
        val response = apiService.sendYMToken(params)
        response.dataConvert(loadState, liveData)
    }

    //获取距当前点位坐标最近的网点
    suspend fun getLocationPoint(longitude:Double, latitude:Double, area:String?,liveData: MutableLiveData<LocationPointInfoResponse>?){
        val params = mutableMapOf<String, String?>()
        // Coordinates are sent as Double.toString text, e.g. 120.15 becomes "120.15", while
        // magnitudes under 0.001 switch to exponent form such as "1.0E-4".
        params["longitude"] = longitude.toString()
        params["latitude"] = latitude.toString()
        // The region goes under operatorRegion, the same key that homeCategoryList and
        // getGoodsList use for their area argument.
        params["operatorRegion"] = area
        val response = apiService.getLocationPoint(params)
        response.dataConvert(loadState, liveData)
    }

    suspend fun getCarbonTravel(liveData: MutableLiveData<CarbonTravelResponse>?) {
        val params = mutableMapOf<String, String?>()
        val response = apiService.getCarbonTravel(params)
        response.dataConvert(loadState, liveData)
    }

    //获取首页分类列表
    suspend fun homeCategoryList(operatorRegion:String?,liveData: MutableLiveData<HomeCategoryListResponse>?) {
        val params = mutableMapOf<String, String?>()
        params["operatorRegion"] = operatorRegion
        val response = apiService.homeCategoryList(params)
        response.dataConvert(loadState, liveData)
    }

    //首页商品
    suspend fun getHomeGoods(liveData: MutableLiveData<HomeGoodsResponse>?) {
        val params = mutableMapOf<String, String?>()
        val response = apiService.getHomeGoods(params)
        response.dataConvert(loadState, liveData)
    }
    //获取消息标记
    suspend fun getTabMessage(liveData: MutableLiveData<TagMessageResponse>?) {
        val params = mutableMapOf<String, String?>()
        val response = apiService.getTabMessage(params)
        response.dataConvert(loadState, liveData)
    }

    suspend fun getUrl(liveData: MutableLiveData<TokenResponse>?) {
        // Unlike most methods here, the map's values are non-nullable, and its result is typed as
        // TokenResponse rather than a URL response.
        val params = mutableMapOf<String, String>()
        val response = apiService.getUrl(params)
        response.dataConvert(loadState, liveData)
    }

    suspend fun getGoodsDetail(goodsId :String?,liveData: MutableLiveData<GoodsUrlResponse>?) {
        val params = mutableMapOf<String, String?>()
        // A null goodsId is still stored under goods_id, as with the other nullable arguments.
        params["goods_id"] = goodsId
        val response = apiService.getGoodsDetail(params)
        response.dataConvert(loadState, liveData)
    }

    //商城链接
    suspend fun getMallURl(liveData: MutableLiveData<GoodsUrlResponse>?) {
        val params = mutableMapOf<String, String?>()
        val response = apiService.getMallURL(params)
        response.dataConvert(loadState, liveData)
    }

    suspend fun getGoodsBanners(area_name :String?,liveData:MutableLiveData<List<GoodsBannerResponse>>?) {
        val params = mutableMapOf<String, String?>()
        params["area_name"] = area_name
        val response = apiService.getGoodsBanners(params)
        response.dataConvert(loadState, liveData)
    }


    //获取废品列表
    suspend fun getGoodsList(addressId:String?,area :String?,liveData: MutableLiveData<WasteTypeAndPriceResponse>?) {
        val params = mutableMapOf<String, String?>()
        // Both arguments may be null and are stored under their keys either way, with area going
        // to operatorRegion.
        params["addressId"] = addressId
        params["operatorRegion"] = area
        val response = apiService.getGoodsList(params)
        response.dataConvert(loadState, liveData)
    }
    //知识
    suspend fun getKnowledgeList(type_id :String?,liveData: MutableLiveData<KnowLedgeResponse>?){
        val params = mutableMapOf<String, String?>()
        // type_id is the only parameter and selects which knowledge list is requested.
        params["type_id"] = type_id
        val response = apiService.getKnowledgeList(params)
        response.dataConvert(loadState, liveData)
    }
}
