/*
 * Backs the address screens by passing each call to AddressRepository through initiateRequest with
 * the shared loadState. Each method hands the repository one of the LiveData fields below to fill,
 * so screens observe those fields for results instead of reading return values. The methods keep
 * no other state and need no call order.
 */
package com.lib.jiabao.view.main.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.QueryBlockResponse
import com.lanlatro.httplib.model.address.AddressLabelResponse
import com.lanlatro.httplib.model.address.AddressResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.allavik.sort.app.ui.mine.repository.AddressRepository

class AddressViewModel: BaseViewModel<AddressRepository>() {
    /**
     * The same holder is passed on every addressList call, whatever order_type is given.
     */
    var data: MutableLiveData<AddressResponse?> = MutableLiveData()
    var deleteData: MutableLiveData<Any?> = MutableLiveData()
    var editData: MutableLiveData<Any?> = MutableLiveData()
    var queryData: MutableLiveData<QueryBlockResponse?> = MutableLiveData()
    var labelData: MutableLiveData<AddressLabelResponse?> = MutableLiveData()
    var defaultData: MutableLiveData<Any?> = MutableLiveData()

    /*
    获取地址列表
     */
    fun addressList(order_type: String) {
        initiateRequest({ mRepository.addressList(order_type, data) }, loadState)
    }

    /*
    删除地址
     */
    fun deleteAddress(id: String) {
        initiateRequest({ mRepository.deleteAddress(id, deleteData) }, loadState)
    }

    /*
    增加/修改地址
     */
    fun editAddress(id: String, labelId: String, longitude: String, latitude: String, name: String, gender: String, phone: String, address: String, floor: String, zone_name: String, defaults: String) {
        // All eleven strings are forwarded unchanged in declaration order with editData appended
        // last, so any parameter change must match the repository signature.
        initiateRequest({
            mRepository.editAddress(
                id,
                labelId,
                longitude,
                latitude,
                name,
                gender,
                phone,
                address,
                floor,
                zone_name,
                defaults,
                editData
            )
        }, loadState)
    }

    /*
    查询地址信息
     */
    fun queryAddress(longitude: String, latitude: String) {
        // Coordinates stay strings here and reach the repository without validation.
        initiateRequest({ mRepository.queryAddress(longitude, latitude, queryData) }, loadState)
    }

    /*
    查询标签
     */
    fun addressLabel() {
        initiateRequest({ mRepository.addressLabel(labelData) }, loadState)
    }

    /*
    设置默认地址
     */
    fun setDefaultAddress(id: String) {
        initiateRequest({ mRepository.setDefaultAddress(id, defaultData) }, loadState)
    }
}
