package com.lib.jiabao.viewmodels.repository

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.CardResponse
import com.lanlatro.httplib.model.CouponHistoryResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert

/**
 * Network calls of the card package: the bound green card and the coupons (usable ones by type, and
 * the used/expired record). The page count goes to totalData before the page itself is posted.
 */
class CardPackageRepository(val loadState: MutableLiveData<State>) : BaseRepository() {

    /**
     * Sends an empty body; the server identifies the user itself.
     */
    suspend fun getBindCard(liveData: MutableLiveData<CardResponse>) {
        dataConvert(getApiService().getBindCard(mutableMapOf()), loadState, liveData)
    }

    suspend fun couponList(page: String, type: String, liveData: MutableLiveData<CouponHistoryResponse>,
                           totalData: MutableLiveData<String>) {
        // The page and type are sent as text fields "page" and "type".
        val response = getApiService().couponList(mutableMapOf("page" to page, "type" to type))
        // Only a response with data updates the count. One without data leaves the previous count
        // in totalData.
        response.data?.let { totalData.postValue(it.total_page) }
        dataConvert(response, loadState, liveData)
    }

    suspend fun couponHistoryList(page: String, liveData: MutableLiveData<CouponHistoryResponse>,
                                  totalData: MutableLiveData<String>) {
        val response = getApiService().couponHistoryList(mutableMapOf("page" to page))
        // Same rule as couponList: no data, no new page count.
        response.data?.let { totalData.postValue(it.total_page) }
        dataConvert(response, loadState, liveData)
    }
}
