/*
 * Each call builds a form map, sends it through apiService and hands the reply to dataConvert,
 * together with the load state given to the constructor and the caller's LiveData. searchBlock
 * matches address text within a city id, and bindBlock sends only the chosen block id.
 */
package com.lib.jiabao.view.login.repository

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.address.SearchAreaResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert

/**
 * Area (residential block) search and binding for BindAreaActivity.
 */
class BindAreaRepository(private val loadState: MutableLiveData<State>) : BaseRepository() {

    suspend fun searchBlock(cityId: String, address: String, liveData: MutableLiveData<SearchAreaResponse>) {
        val params = mutableMapOf<String, String?>()
        params["city_id"] = cityId
        params["address"] = address
        apiService.searchBlock(params).dataConvert(loadState, liveData)
    }

    suspend fun bindBlock(blockId: String, liveData: MutableLiveData<Any>) {
        val params = mutableMapOf<String, String>()
        params["block_id"] = blockId
        apiService.bindBlock(params).dataConvert(loadState, liveData)
    }
}
