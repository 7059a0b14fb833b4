/*
 * Holds one LiveData per query and starts each request through initiateRequest with the shared
 * loadState, so a failure in any of the three reports through the same state. The repository's
 * dataConvert writes each response into the LiveData handed to it, which is how results reach the
 * screens' observers.
 */
package com.lib.jiabao.view.main.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.MyGreenResponse
import com.lanlatro.httplib.model.SiteListResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.view.main.home.repository.SiteMapRepository

/**
 * ViewModel of the nearby recycling sites map (SiteRecyclingMapActivity) and of the exchange points
 * (ExchangePointActivity).
 */
class SiteMapViewModel : BaseViewModel<SiteMapRepository>() {

    var recyclingData: MutableLiveData<SiteListResponse> = MutableLiveData()//周边回收网点

    var mallData: MutableLiveData<SiteListResponse> = MutableLiveData()//周边积分兑换点

    var greenData: MutableLiveData<MyGreenResponse> = MutableLiveData()//我的绿色银行

    /**
     * Longitude comes before latitude here, the order SiteMapRepository expects.
     */
    fun getRecyclingPoint(longitude: String, latitude: String) {
        initiateRequest({ mRepository.getRecyclingPoint(longitude, latitude, recyclingData) }, loadState)
    }

    fun getMallPoint(longitude: String, latitude: String) {
        initiateRequest({ mRepository.getMallPoint(longitude, latitude, mallData) }, loadState)
    }

    fun getMyGreenBin() {
        initiateRequest({ mRepository.getMyGreenBin(greenData) }, loadState)
    }
}
