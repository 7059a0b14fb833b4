/*
 * Sends the login flow's network requests for binding a phone, SMS codes, location and device
 * registration, each by passing a repository call to initiateRequest with the shared loadState.
 * Each call gives the repository one of the LiveData fields, so observers read results from those
 * fields rather than from return values. Calls that share a field cannot be told apart by its
 * observer.
 */
package com.lib.jiabao.view.login.viewmodel

import android.annotation.SuppressLint
import android.provider.Settings

import androidx.lifecycle.MutableLiveData

import com.lanlatro.httplib.model.login.LoginResponse
import com.lanlatro.httplib.model.login.SmsCodeResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.engine.MainApplication
import com.lib.jiabao.view.login.repository.BindPhoneRepository
import com.nirvana.tools.core.ComponentSdkCore

class BindPhoneViewModel : BaseViewModel<BindPhoneRepository>() {
    /**
     * Shared by getSmsCode and the captcha-based getGraphSms.
     */
    val mSmsData = MutableLiveData<SmsCodeResponse>()
    val mBindData = MutableLiveData<LoginResponse>()
    /**
     * Shared by bindNearPoint and updateDeviceInfo.
     */
    val mLocationData = MutableLiveData<Any>()

    val ymData = MutableLiveData<Any>()


    fun getSmsCode(phone: String, ) {
        initiateRequest({
            mRepository.getSmsCode(phone, mSmsData)
        }, loadState = loadState)
    }

    fun bindPhone(
        phone: String,
        code: String,
        wx_openid: String,
        wx_unionid: String,
        invited_code: String
    ) {
        initiateRequest({
            mRepository.bindPhone(
                phone,
                code,
                wx_openid,
                wx_unionid,
                invited_code,
                mBindData
            )
        }, loadState = loadState)
    }

    fun getGraphSms(phone: String, lot_number:String, captcha_output:String, pass_token:String, gen_time:String) {
        initiateRequest({
            mRepository.getGraphSms(phone, lot_number, captcha_output, pass_token, gen_time, mSmsData)
        }, loadState = loadState)
    }

    fun bindNearPoint() {

        // A coordinate of exactly 0.0 counts as unknown and is sent as an empty string; longitude
        // 0.0 with latitude 30.5 sends "" and "30.5".
        var Lng = ""
        var Lat = ""
        if(MainApplication.sharedInstance().mLongitude != 0.0)
            Lng = MainApplication.sharedInstance().mLongitude.toString()
        if(MainApplication.sharedInstance().mLatitude != 0.0)
            Lat = MainApplication.sharedInstance().mLatitude.toString()



        initiateRequest({
            mRepository.bindNearPoint(
                Lng, Lat, mLocationData)
        }, loadState = loadState)
    }

    @SuppressLint("HardwareIds")
    fun updateDeviceInfo() {

        val mContext = ComponentSdkCore.getApplicationContext()
        // ANDROID_ID is read through the application context from ComponentSdkCore, so no Activity
        // is needed; the lint suppression above covers this hardware identifier.
        val androidId = Settings.Secure.getString(mContext.contentResolver,Settings.Secure.ANDROID_ID)

        initiateRequest({
            mRepository.updateDeviceInfo(
                androidId, mLocationData)
        }, loadState = loadState)
    }


    /**
     * Results go to ymData, which no other method here uses.
     */
    fun sendYMToken(id: String, deviceToken: String) {
        initiateRequest({
            mRepository.sendYMToken(id, deviceToken, ymData)
        }, loadState = loadState)
    }
}
