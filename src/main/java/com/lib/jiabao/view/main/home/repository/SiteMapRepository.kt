package com.lib.jiabao.view.main.home.repository

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.MyGreenResponse
import com.lanlatro.httplib.model.SiteListResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert

/**
 * Network calls of the nearby-sites map and the exchange points: recycling sites and mall points
 * near a point (longitude, latitude as strings), and the user's green balance.
 */
class SiteMapRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    /**
     * All three calls give the same loadState to dataConvert, so a state alone cannot tell which
     * request it belongs to.
     */
    suspend fun getRecyclingPoint(longitude: String, latitude: String, liveData: MutableLiveData<SiteListResponse>) {
        // The map here takes longitude first, while moveTo in the map screen takes latitude first.
        val params = mutableMapOf("longitude" to longitude, "latitude" to latitude)
        dataConvert(getApiService().getRecyclingPoint(params), loadState, liveData)
    }

    suspend fun getMallPoint(longitude: String, latitude: String, liveData: MutableLiveData<SiteListResponse>) {
        val params = mutableMapOf("longitude" to longitude, "latitude" to latitude)
        dataConvert(getApiService().getMallPoint(params), loadState, liveData)
    }

    suspend fun getMyGreenBin(liveData: MutableLiveData<MyGreenResponse>) {
        // The balance request sends no parameters.
        dataConvert(getApiService().myGreenBin(mutableMapOf()), loadState, liveData)
    }
}
