/*
 * Exposes the mine screen's server requests as one method per endpoint. Each method hands
 * initiateRequest a lambda that calls MineRepository, together with loadState. The lambda passes
 * the method's arguments and one result LiveData field to the repository, so that field is what
 * the repository call receives. No method returns a value; callers see outcomes only through these
 * fields and loadState. The methods do not call or depend on each other, so their order is free.
 */
package com.lib.jiabao.view.main.mine.viewmodel

import androidx.lifecycle.MutableLiveData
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
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.allavik.sort.app.ui.mine.repository.MineRepository

class MineViewModel : BaseViewModel<MineRepository>() {

    /**
     * Declared var, like infoData, tokenData, scanGetMemberData and scanAddMemberData. If a new
     * MutableLiveData is assigned after observers attach, those observers stay on the old
     * instance. getMyGreenBin hands the repository whichever instance the field holds when its
     * lambda runs.
     */
    var greenData = MutableLiveData<MyGreenResponse>()
    var infoData = MutableLiveData<MessageNumResponse>()
    var tokenData = MutableLiveData<TokenResponse>()
    val queryData = MutableLiveData<ServiceAreaResponse>()
    val mIdleData = MutableLiveData<MIdleResponse>()
    val mGrowData = MutableLiveData<GrowUpResponse>()
    val mSignData = MutableLiveData<SignInResponse>()
    val mVipData = MutableLiveData<VipUserInfoResponse>()
    val mScanData = MutableLiveData<ScanUserInfoResponse>()
    /**
     * Typed Any, so observers get an untyped value and must cast it; scanAddMemberData is the
     * same.
     */
    val weightData = MutableLiveData<Any>()
    val mGreenRecordData = MutableLiveData<GreenMoneyRecordResponse>()
    var scanGetMemberData = MutableLiveData<DepartInfoResponse>()
    var scanAddMemberData = MutableLiveData<Any>()
    val bindCardData = MutableLiveData<BindCardResponse>()

    /**
     * Every request method follows this shape and passes the same loadState, so all of them report
     * into one shared load state.
     */
    fun getMyGreenBin() {
        initiateRequest(
            { mRepository.getMyGreenBin(greenData) },
            loadState
        )
    }

    /**
     * type, year and month reach the repository unchanged, with no range check in this class.
     */
    fun greenBinRecord(type: Int, year: Int, month: Int) {
        initiateRequest(
            {
                mRepository.greenBinRecord(type, year, month, mGreenRecordData)
            }, loadState
        )
    }

    fun getUnReadInfo() {
        initiateRequest(
            { mRepository.getUnReadInfo(infoData) },
            loadState
        )
    }


    fun getUrl() {
        initiateRequest(
            { mRepository.getUrl(tokenData) },
            loadState
        )
    }

    fun queryServiceArea() {
        initiateRequest(
            { mRepository.queryServiceArea(queryData) },
            loadState
        )
    }


    fun getMyIdle() {
        initiateRequest(
            { mRepository.getMyIdle(mIdleData) },
            loadState
        )
    }

    fun getGrowUpInfo() {
        initiateRequest(
            { mRepository.getGrowUpInfo(mGrowData) },
            loadState
        )
    }

    fun submitSignIn() {
        initiateRequest(
            { mRepository.submitSignIn(mSignData) },
            loadState
        )
    }

    fun getVipInfo() {
        initiateRequest(
            { mRepository.getVipInfo(mVipData) },
            loadState
        )
    }

    /**
     * id and phone are forwarded as given, and mScanData is the field the repository call
     * receives.
     */
    fun getScanInfo(id: String, phone: String) {
        initiateRequest(
            { mRepository.getScanInfo(id, phone, mScanData) },
            loadState
        )
    }

    fun submitWeightData(orderInfo: String, enterpriseId: String) {
        initiateRequest(
            {
                mRepository.submitWeightData(orderInfo, enterpriseId, weightData)
            }, loadState
        )
    }

    fun scanGetMemberInfo(ecsCode: String){
        initiateRequest(
            { mRepository.scanGetMemberInfo(ecsCode, scanGetMemberData) },
            loadState
        )
    }

    fun scanAddMember(orgId: String, deptId: String){
        initiateRequest(
            { mRepository.scanAddMember(orgId, deptId, scanAddMemberData) },
            loadState
        )
    }

    /** 扫码绑定绿卡（ScanQRCodeActivity） */
    fun bindGreenCard(orderId: String?, number: String) {
        // orderId may be null and is passed on as null, with no check here.
        initiateRequest(
            { mRepository.bindGreenCard(orderId, number, bindCardData) },
            loadState
        )
    }
}
