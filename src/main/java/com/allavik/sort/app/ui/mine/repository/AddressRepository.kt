/*
 * Wraps the address endpoints of the API service for UI code. Each suspend method packs its
 * arguments into a string map under fixed keys, awaits the matching getApiService() call, and
 * passes the result to dataConvert. dataConvert also receives two live data holders: the shared
 * loadState given to the constructor and the liveData supplied by the caller. Callers must run
 * these methods from a coroutine and observe their own liveData for the outcome.
 */
package com.allavik.sort.app.ui.mine.repository

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.QueryBlockResponse
import com.lanlatro.httplib.model.address.AddressLabelResponse
import com.lanlatro.httplib.model.address.AddressResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert

class AddressRepository(loadState: MutableLiveData<State>) : BaseRepository() {
     /**
      * A single loadState instance is handed to every request from this repository, so concurrent
      * calls all report into the same holder.
      */
     val loadState :MutableLiveData<State> = loadState

    suspend fun addressList(order_type :String?,liveData: MutableLiveData<AddressResponse?> ) {
        val map = mutableMapOf<String, String?>()
        // A null order_type is still stored as an entry, because the map's value type allows null.
        map["order_type"] = order_type
        val result =  getApiService().addressList(map)
        dataConvert(result, loadState,liveData)
    }

    suspend fun deleteAddress(id :String?,liveData: MutableLiveData<Any?> ) {
        val map = mutableMapOf<String, String?>()
        map["id"] = id
        val result = getApiService().deleteAddress(map)
        dataConvert(result, loadState,liveData)
    }

    /**
     * Keys are written literally and mix labelId with snake_case zone_name, so renaming a
     * parameter never changes what is sent.
     */
    suspend fun editAddress(id :String?,labelId :String?,longitude :String?,latitude :String?,
                            name :String?,gender :String?,phone :String?,address :String?,floor :String?,
                            zone_name :String?,defaults :String?,liveData: MutableLiveData<Any?> ) {
        val map = mutableMapOf<String, String?>()
        map["id"] = id
        map["labelId"] = labelId
        map["longitude"] = longitude
        map["latitude"] = latitude
        map["name"] = name
        map["gender"] = gender
        map["phone"] = phone
        map["address"] = address
        map["floor"] = floor
        map["zone_name"] = zone_name
        map["defaults"] = defaults
        val result = getApiService().editAddress(map)
        dataConvert(result, loadState,liveData)
    }

    suspend fun queryAddress(longitude :String?,latitude :String?,liveData: MutableLiveData<QueryBlockResponse?> ) {
        val map = mutableMapOf<String, String?>()
        map["longitude"] = longitude
        map["latitude"] = latitude
        val result = getApiService().queryAddress(map)
        dataConvert(result, loadState,liveData)
    }

    suspend fun addressLabel(liveData: MutableLiveData<AddressLabelResponse?> ) {
        // No parameters are needed here, so an empty map is passed.
        val map = mutableMapOf<String, String?>()
        val result = getApiService().addressLabel(map)
        dataConvert(result, loadState,liveData)
    }

    suspend fun setDefaultAddress(id :String?,liveData: MutableLiveData<Any?> ) {
        val map = mutableMapOf<String, String?>()
        map["id"] = id
        val result = getApiService().setDefaultAddress(map)
        dataConvert(result, loadState,liveData)
    }



}
