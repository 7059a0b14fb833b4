/*
 * Starts the block search and the bind through initiateRequest with the shared loadState; the
 * repository writes each reply into the matching LiveData, which BindAreaActivity observes.
 */
package com.lib.jiabao.view.login.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.address.SearchAreaResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.view.login.repository.BindAreaRepository

class BindAreaViewModel : BaseViewModel<BindAreaRepository>() {
    val mSearchData = MutableLiveData<SearchAreaResponse>()
    /**
     * Typed Any, because the observer only cares that a bind reply arrived.
     */
    val mBindData = MutableLiveData<Any>()

    fun searchBlock(cityId: String, address: String) {
        initiateRequest({ mRepository.searchBlock(cityId, address, mSearchData) }, loadState)
    }

    fun bindBlock(blockId: String) {
        initiateRequest({ mRepository.bindBlock(blockId, mBindData) }, loadState)
    }
}
