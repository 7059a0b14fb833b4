/*
 * Fetches and submits data for the "mine" section by calling the inherited apiService, with one
 * suspend method per endpoint. Each method builds a map of string parameters from its arguments,
 * awaits the call, and passes the BaseResponse to dataConvert. That call gets the shared loadState
 * together with the LiveData the caller supplied. Every call therefore reports into the same
 * loadState, whichever method started it. The methods keep no other state and need no set call
 * order.
 */
package com.allavik.sort.app.ui.mine.repository

import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.BaseResponse
import com.lanlatro.httplib.model.BindCardResponse
import com.lanlatro.httplib.model.DepartInfoResponse
import com.lanlatro.httplib.model.GreenMoneyRecordResponse
import com.lanlatro.httplib.model.GrowUpResponse
import com.lanlatro.httplib.model.MIdleResponse
import com.lanlatro.httplib.model.MessageNumResponse
import com.lanlatro.httplib.model.MyGreenResponse
import com.lanlatro.httplib.model.ScanUserInfoResponse
import com.lanlatro.httplib.model.ServiceAreaResponse
import com.lanlatro.httplib.model.SignInResponse
import com.lanlatro.httplib.model.TokenResponse
import com.lanlatro.httplib.model.VipUserInfoResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert

/**
 *  我的 仓库层
 */
class MineRepository(val loadState: MutableLiveData<State>) : BaseRepository(){

    /**
     * 我的绿信
     */
    suspend fun getMyGreenBin(liveData: MutableLiveData<MyGreenResponse>) {
        // The map stays empty, so this request carries no parameters added here.
        val params = mutableMapOf<String, String>()
        val result: BaseResponse<MyGreenResponse> = apiService.myGreenBin(params)
        result.dataConvert(loadState, liveData)
    }

    /**
     * 绿票记录
     */
    suspend fun greenBinRecord(type: Int, year: Int, month: Int, liveData: MutableLiveData<GreenMoneyRecordResponse>) {
        val params = mutableMapOf<String, String>()
        // A month of 0 selects the whole year, so only one of "year" or "month" is ever sent.
        // Otherwise year Y and month 3 become "Y-3", with no zero padding on the month.
        if (month==0){
            params["year"] = year.toString()
        }else{
            params["month"] = "$year-$month"
        }
        // The type is sent in both branches.
        params["type"] = type.toString()
        val result: BaseResponse<GreenMoneyRecordResponse> = apiService.greenBinRecord(params)
        result.dataConvert(loadState, liveData)
    }

    /**
     * Like the other no-argument fetches below, this sends an empty parameter map and differs only
     * in the apiService method and the response type.
     */
    suspend fun getUnReadInfo(liveData: MutableLiveData<MessageNumResponse>) {
        val params = mutableMapOf<String, String>()
        val result: BaseResponse<MessageNumResponse> = apiService.getUnReadInfo(params)
        result.dataConvert(loadState, liveData)
    }

    suspend fun getUrl(liveData: MutableLiveData<TokenResponse>) {
        val params = mutableMapOf<String, String>()
        val result: BaseResponse<TokenResponse> = apiService.getUrl(params)
        result.dataConvert(loadState, liveData)
    }

    suspend fun queryServiceArea(liveData: MutableLiveData<ServiceAreaResponse>) {
        val params = mutableMapOf<String, String>()
        val result: BaseResponse<ServiceAreaResponse> = apiService.queryServiceArea(params)
        result.dataConvert(loadState, liveData)
    }

    suspend fun getMyIdle(liveData: MutableLiveData<MIdleResponse>) {
        val params = mutableMapOf<String, String>()
        val result: BaseResponse<MIdleResponse> = apiService.getMyIdle(params)
        result.dataConvert(loadState, liveData)
    }


    suspend fun getGrowUpInfo(liveData: MutableLiveData<GrowUpResponse>) {
        val params = mutableMapOf<String, String>()
        val result: BaseResponse<GrowUpResponse> = apiService.getGrowUpInfo(params)
        result.dataConvert(loadState, liveData)
    }


    suspend fun submitSignIn(liveData: MutableLiveData<SignInResponse>) {
        val params = mutableMapOf<String, String>()
        val result: BaseResponse<SignInResponse> = apiService.submitSignIn(params)
        result.dataConvert(loadState, liveData)
    }

    suspend fun getVipInfo(liveData: MutableLiveData<VipUserInfoResponse>) {
        val params = mutableMapOf<String, String>()
        val result: BaseResponse<VipUserInfoResponse> = apiService.getVipInfo(params)
        result.dataConvert(loadState, liveData)
    }

    /**
     * The id and phone go out exactly as passed, with no check for blank values.
     */
    suspend fun getScanInfo(id: String,phone:String, liveData: MutableLiveData<ScanUserInfoResponse>) {
        val params = mutableMapOf<String, String>()
        params["id"] = id
        params["phone"] = phone
        val result: BaseResponse<ScanUserInfoResponse> = apiService.getScanInfo(params)
        result.dataConvert(loadState, liveData)
    }

    /**
     * The response body is typed Any, so the caller's LiveData receives whatever dataConvert
     * produces, with no specific model.
     */
    suspend fun submitWeightData(orderInfo: String,enterpriseId:String, liveData: MutableLiveData<Any>) {
        val params = mutableMapOf<String, String>()
        params["orderInfo"] = orderInfo
        params["enterpriseId"] = enterpriseId
        val result: BaseResponse<Any> = apiService.submitWeightData(params)
        result.dataConvert(loadState, liveData)
    }

    /**
     * Only the scanned ecsCode is sent, and the result arrives as a DepartInfoResponse.
     */
    suspend fun scanGetMemberInfo(ecsCode: String, liveData: MutableLiveData<DepartInfoResponse>) {
        val params = mutableMapOf<String, String>()
        params["ecsCode"] = ecsCode
        val result: BaseResponse<DepartInfoResponse> = apiService.scanGetMemberInfo(params)
        result.dataConvert(loadState, liveData)
    }

    /**
     * Both ids are sent as given. Like submitWeightData, it reports through a LiveData of Any.
     */
    suspend fun scanAddMember(orgId: String,deptId:String, liveData: MutableLiveData<Any>) {
        val params = mutableMapOf<String, String>()
        params["orgId"] = orgId
        params["deptId"] = deptId
        val result: BaseResponse<Any> = apiService.scanAddMember(params)
        result.dataConvert(loadState, liveData)
    }

    /**
     * 绑定绿卡；orderId 为空时不传 order_id
     */
    suspend fun bindGreenCard(orderId: String?, number: String, liveData: MutableLiveData<BindCardResponse>) {
        // The map allows nullable values, but only null leaves out order_id. An empty orderId
        // string is still sent as order_id.
        val params = mutableMapOf<String, String?>()
        if (orderId != null) params["order_id"] = orderId
        params["number"] = number
        // Here the response is passed straight to dataConvert without a typed local, with the same
        // effect as in the other methods.
        apiService.setBindCard(params).dataConvert(loadState, liveData)
    }
}
