/*
 * Builds string-keyed parameter maps for order listing, order detail, cancellation and rating
 * requests. Each method passes its map to the matching apiService call inherited from
 * BaseRepository and routes the response through dataConvert. Every call on one instance reports
 * to the loadState LiveData given at construction, so a single observer sees loading status for
 * all of them. Results go to whichever LiveData the caller supplies. The methods are suspend
 * functions and must run inside a coroutine.
 */
package com.allavik.sort.app.ui.mine.repository

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.MyGreenResponse
import com.lanlatro.httplib.model.RatingBarItemResponse
import com.lanlatro.httplib.model.ReasonItemResponse
import com.lanlatro.httplib.model.order.AppointDetailResponse
import com.lanlatro.httplib.model.order.AppointOrderResponse
import com.lanlatro.httplib.model.order.LargeDetailResponse
import com.lanlatro.httplib.model.order.LargeOrderResponse
import com.lanlatro.httplib.model.order.RecycleResponse
import com.lanlatro.httplib.model.order.SelfDetailResponse
import com.lanlatro.httplib.model.order.SelfOrderResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.HAccountManager
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert

class OrderRepository(val loadState: MutableLiveData<State>) : BaseRepository() {
    val id : String
    init {
        // Reads the account id once, at construction, and turns it into a String; an instance
        // keeps this value even if the account changes later. Only selfRecyclerList uses it.
        id = "" + HAccountManager.sharedInstance().id.toString()
    }
    /**
     * Sends only the page number, with no limit or status. It is the only method that also hands
     * extraData to dataConvert, as a third target.
     */
    suspend fun recycleList(page:String,liveData: MutableLiveData<RecycleResponse>,extraData: MutableLiveData<String>) {
        val params = mutableMapOf<String, String>().apply {
            this["page"] = page
        }
        apiService.run {
            recycleList(params).dataConvert(loadState, liveData, extraData)
        }
    }
    suspend fun appointList(page:String,status: String,liveData: MutableLiveData<AppointOrderResponse>) {
        val params = mutableMapOf<String, String>().apply {
            this["page"] = page
            this["status"] = status
            // Fixes the page size at 10 for this list and for largeRecycleList; the self and
            // recycle lists send no limit, leaving the page size to the server.
            this["limit"] = "10"
        }
        apiService.run {
            appointList(params).dataConvert(loadState, liveData)
        }
    }
    suspend fun selfRecyclerList(page:String,status: String,liveData: MutableLiveData<SelfOrderResponse>) {
        val params = mutableMapOf<String, String>().apply {
            this["page"] = page
            this["status"] = status
            // The customer comes from the id captured in init rather than from an argument, so
            // callers cannot ask for another customer's list.
            this["customerId"] = id
        }
        apiService.run {
            selfRecycleList(params).dataConvert(loadState, liveData)
        }
    }
    suspend fun largeRecycleList(page:String,status: String,liveData: MutableLiveData<LargeOrderResponse>) {
        val params = mutableMapOf< String, String>().apply {
            this["page"] = page
            this["status"] = status
            this["limit"] = "10"
        }
        apiService.run {
            largeRecycleList(params).dataConvert(loadState, liveData)
        }
    }
    suspend fun getSelfDetail(serial:String,liveData: MutableLiveData<SelfDetailResponse>) {
        val params = mutableMapOf<String, String>().apply {
            this["serial"] = serial
        }
        apiService.run {
            getSelfDetail(params).dataConvert(loadState, liveData)
        }
    }
    suspend fun cancelSelfRecycling(serial:String,liveData: MutableLiveData<Any>) {
        val params = mutableMapOf<String, String>().apply {
            this["serial"] = serial
        }
        apiService.run {
            cancelSelfRecycling(params).dataConvert(loadState, liveData)
        }
    }
    /**
     * Detail and cancel requests for large-item orders are keyed by order_id, while self-recycling
     * and appointment requests are keyed by serial.
     */
    suspend fun getLargeDetail(order_id:String,liveData: MutableLiveData<LargeDetailResponse>) {
        val params = mutableMapOf<String, String>().apply {
            this["order_id"] = order_id
        }
        apiService.run {
            getLargeDetail(params).dataConvert(loadState, liveData)
        }
    }
    suspend fun cancelLargeRecycling(
        order_id: String,
        reason_id: String,
        cancel_other_reason: String,
        liveData: MutableLiveData<Any>
    ) {
        val params = mutableMapOf<String, String>().apply {
            this["order_id"] = order_id
            this["reason_id"] = reason_id
            // The free-text reason is only sent when it is non-empty. For example, order_id "5",
            // reason_id "3" and cancel_other_reason "" produce a map with just order_id and
            // reason_id.
            if (!TextUtils.isEmpty(cancel_other_reason)) {
                this["cancel_other_reason"] = cancel_other_reason
            }
        }
        apiService.run {
            cancelLargeRecycling(params).dataConvert(loadState, liveData)
        }
    }
    /**
     * Sends an empty parameter map, so the request carries no fields of its own.
     */
    suspend fun getMyGreenBin(liveData: MutableLiveData<MyGreenResponse>) {
        val params = mutableMapOf<String, String>()
        apiService.run {
            myGreenBin(params).dataConvert(loadState, liveData)
        }
    }
    suspend fun appointDetail(serial: String,liveData: MutableLiveData<AppointDetailResponse>) {
        val params = mutableMapOf<String, String>().apply {
            this["serial"] = serial
        }
        apiService.run {
            appointDetail(params).dataConvert(loadState, liveData)
        }
    }
    /**
     * Uses the same optional-reason rule as cancelLargeRecycling, but the order is identified by
     * serial.
     */
    suspend fun appointCancel(serial: String,reason_id: String, cancel_other_reason: String,liveData: MutableLiveData<Any>) {
        val params = mutableMapOf<String, String>().apply {
            this["serial"] = serial
            this["reason_id"] = reason_id
            if (!TextUtils.isEmpty(cancel_other_reason)) {
                this["cancel_other_reason"] = cancel_other_reason
            }
        }
        apiService.run {
            appointCancel(params).dataConvert(loadState, liveData)
        }
    }
    /**
     * Takes no parameters and delivers the cancellation reasons as a list. The reason_id values
     * sent by the two cancel methods come from these reasons.
     */
    suspend fun cancelReasonList(liveData: MutableLiveData<List<ReasonItemResponse>>) {
        val params = mutableMapOf<String, String>()
        apiService.run {
            cancelReasonList(params).dataConvert(loadState, liveData)
        }
    }

    /**
     * The rating options are looked up by recycling_id, while submitAssess and assessDetail
     * identify the order by serial.
     */
    suspend fun assessList(recycling_id: String, type: String, liveData: MutableLiveData<RatingBarItemResponse>) {
        val params = mutableMapOf<String, String>().apply {
            this["recycling_id"] = recycling_id
            this["type"] = type
        }
        apiService.run {
            assessList(params).dataConvert(loadState, liveData)
        }
    }

    suspend fun assessSubmit(serial: String, type: String, item: String,remark: String, liveData: MutableLiveData<Any>) {
        val params = mutableMapOf<String, String>().apply {
            this["serial"] = serial
            this["type"] = type
            this["item"] = item
            // The remark is always sent, even when empty, unlike the optional cancellation reason.
            this["remark"] = remark
        }
        apiService.run {
            // Posts to the service method submitAssess; its name does not match this wrapper's
            // name, assessSubmit.
            submitAssess(params).dataConvert(loadState, liveData)
        }
    }

    suspend fun assessDetail(serial: String, type: String,liveData: MutableLiveData<RatingBarItemResponse>) {
        val params = mutableMapOf<String, String>().apply {
            this["serial"] = serial
            this["type"] = type
        }
        apiService.run {
            assessDetail(params).dataConvert(loadState, liveData)
        }
    }
}
