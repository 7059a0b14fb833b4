/*
 * Exposes order data for the screens: recycle, appointment, self-service and large-item order
 * lists, their details, cancellations, cancel reasons, a green-coin balance and assessments. Every
 * public method follows one pattern. It hands initiateRequest three things: this view model, a
 * block that calls the matching OrderRepository method with a target MutableLiveData, and the
 * shared loadState. Results reach observers only through these LiveData fields, which the
 * repository call receives as an argument. Several methods write into the same field, so an
 * observer of that field cannot tell which request filled it. The view model itself imposes no
 * call order.
 */
package com.lib.jiabao.view.main.mine.viewmodel

import android.util.Log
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
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.allavik.sort.app.ui.mine.repository.OrderRepository

class OrderViewModel : BaseViewModel<OrderRepository>() {

    /**
     * Receives the recycle order list. recycleList passes it together with extraData, so one
     * request feeds both fields.
     */
    var data = MutableLiveData<RecycleResponse>()
    var appoint_data = MutableLiveData<AppointOrderResponse>()
    var self_data = MutableLiveData<SelfOrderResponse>()
    var large_data = MutableLiveData<LargeOrderResponse>()
    /**
     * Plain-string companion of data. In the code shown, only recycleList passes it to the
     * repository.
     */
    var extraData = MutableLiveData<String>()
    var self_detail_data = MutableLiveData<SelfDetailResponse>()
    var large_detail_data = MutableLiveData<LargeDetailResponse>()
    /**
     * Shared result sink for cancelSelfRecycling, cancelLargeRecycling and appointCancel. Because
     * it is typed Any, observers learn only that some cancel request delivered something, and must
     * track which one they sent.
     */
    var cancel_data = MutableLiveData<Any>()
    var greenData = MutableLiveData<MyGreenResponse>()
    var appoint_detail_Data = MutableLiveData<AppointDetailResponse>()
    var cancel_reason_data = MutableLiveData<List<ReasonItemResponse>>()
    /**
     * Shared by assessList and assessDetail, so observers see whichever of the two writes last.
     */
    var assess_data = MutableLiveData<RatingBarItemResponse>()
    var assess_submit_data = MutableLiveData<Any>()

    /**
     * 回收订单列表
     */
    fun recycleList(page: String) {
        // page is forwarded as the String it arrives as; nothing here parses or range-checks it.
        initiateRequest(this, { mRepository.recycleList(page, data, extraData) }, loadState)
    }

    /**
     * 预约列表
     */
    fun appointList(page: String, status: String) {
        initiateRequest(this, { mRepository.appointList(page, status, appoint_data) }, loadState)

    }

    /**
     * 自助列表
     */
    fun selfRecyclerList(page: String, status: String) {
        initiateRequest(this, { mRepository.selfRecyclerList(page, status, self_data) }, loadState)
    }

    fun largeRecycleList(page: String, status: String) {
        initiateRequest(this, { mRepository.largeRecycleList(page, status, large_data) }, loadState)

    }

    fun getSelfDetail(serial: String) {
        initiateRequest(
            this,
            { mRepository.getSelfDetail(serial, self_detail_data) },
            loadState
        )

    }

    fun cancelSelfRecycling(serial: String) {
        // Writes the serial to the error log under a fixed tag before the request starts.
        Log.e("kkkfff", serial)
        initiateRequest(
            this,
            { mRepository.cancelSelfRecycling(serial, cancel_data) },
            loadState
        )

    }

    fun getLargeDetail(order_id: String) {
        initiateRequest(
            this,
            { mRepository.getLargeDetail(order_id, large_detail_data) },
            loadState
        )

    }

    /**
     * reason_id and cancel_other_reason go to the repository unchanged. This method does not check
     * that either one is filled in.
     */
    fun cancelLargeRecycling(order_id: String, reason_id: String, cancel_other_reason: String) {
        initiateRequest(
            this,
            { mRepository.cancelLargeRecycling(order_id, reason_id, cancel_other_reason, cancel_data) },
            loadState
        )

    }

    /**
     * 我的绿币
     */
    fun getMyGreenBin() {
        initiateRequest(this, { mRepository.getMyGreenBin(greenData) }, loadState)

    }

    /**
     * 预约详情
     */
    fun appointDetail(serial: String) {
        initiateRequest(
            this,
            { mRepository.appointDetail(serial, appoint_detail_Data) },
            loadState
        )

    }

    /**
     * 取消预约
     */
    fun appointCancel(serial: String, reason_id: String, cancel_other_reason: String) {
        initiateRequest(
            this,
            { mRepository.appointCancel(serial, reason_id, cancel_other_reason, cancel_data) },
            loadState
        )

    }

    /**
     * 取消预约原因列表
     */
    fun cancelReasonList() {
        initiateRequest(
            this,
            { mRepository.cancelReasonList(cancel_reason_data) },
            loadState
        )

    }

    /**
     * Results land in assess_data, the same field assessDetail writes to.
     */
    fun assessList(recycling_id: String, type: String) {
        initiateRequest(
            this,
            { mRepository.assessList(recycling_id, type, assess_data) },
            loadState
        )

    }

    fun assessSubmit(serial: String, type: String, item: String, remark: String) {
        initiateRequest(
            this,
            { mRepository.assessSubmit(serial, type, item, remark, assess_submit_data) },
            loadState
        )

    }

    fun assessDetail(serial: String, type: String) {
        initiateRequest(
            this,
            { mRepository.assessDetail(serial, type, assess_data) },
            loadState
        )

    }

}
