/*
 * Exposes login and device-registration requests to the UI. Each method passes its arguments to
 * one LoginRepository call inside initiateRequest, with the shared loadState. Results come back
 * through the public LiveData fields, which are handed to the repository as targets; the view
 * model itself never reads them. Two pairs of calls share a target: getSmsCode and getGraphSms
 * both pass mSmsData, and bindNearPoint and updateDeviceInfo both pass mLocationData. Observers of
 * those two fields therefore cannot tell which request a value came from.
 */
package com.lib.jiabao.view.login.viewmodel

import android.content.Context
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.login.LoginResponse
import com.lanlatro.httplib.model.login.SmsCodeResponse
import com.lanlatro.httplib.model.login.WeLoginResponse
import com.lanlatro.httplib.utils.initiateRequest
import com.lanlatro.httplib.viewmodel.BaseViewModel
import com.lib.jiabao.engine.MainApplication
import com.lib.jiabao.view.login.repository.LoginRepository
import com.nirvana.tools.core.ComponentSdkCore

class LoginViewModel : BaseViewModel<LoginRepository>() {

    val mSmsData = MutableLiveData<SmsCodeResponse>()
    val mSmsLoginData = MutableLiveData<LoginResponse>()
    val mStringData = MutableLiveData<WeLoginResponse>()
    val mWxData = MutableLiveData<LoginResponse>()
    val mKeyData = MutableLiveData<LoginResponse>()
    val mLocationData = MutableLiveData<Any>()
    val ymData = MutableLiveData<Any>()

    fun getSmsCode(
        phone: String
    ) {

        initiateRequest({
            mRepository.getSmsCode(
                phone,
                mSmsData
            )
        }, loadState)
    }

    fun smsLogin(
        phone: String,
        code: String,
        invited_code: String
    ) {
        initiateRequest(
            {
                mRepository.smsLogin(

                    phone,
                    code,
                    invited_code,
                    mSmsLoginData
                )
            },
            loadState
        )
    }

    /**
     * Takes no arguments and fills mStringData, which holds a WeLoginResponse rather than the
     * LoginResponse type the wxLogin result uses.
     */
    fun getWeChatString(){
        initiateRequest({mRepository.getWeChatString(mStringData)},loadState)
    }

    fun wxLogin(
        wx_openid: String,
        wx_unionid: String){
            initiateRequest({mRepository.wxLogin(wx_openid,wx_unionid,mWxData)},loadState)
    }

    fun oneKeyLogin(token:String){
        initiateRequest({mRepository.oneKeyLogin(token,mKeyData)},loadState)
    }
    /**
     * The four extra captcha values are passed through unchanged, and the result goes to the same
     * mSmsData that getSmsCode fills.
     */
    fun getGraphSms(  phone:String,
                         lot_number:String,
                         captcha_output:String,
                         pass_token:String,
                         gen_time:String){
        initiateRequest({mRepository.getGraphSms(phone,lot_number,captcha_output,pass_token,gen_time,mSmsData)},loadState)
    }

    fun bindNearPoint(){
        // Both coordinates default to empty strings, and a value of exactly 0.0 counts as unset.
        // For example, longitude 0.0 with latitude 31.2 sends "" and "31.2".
        var mLongitude :String = ""
        var mLatitude :String= ""
        if (MainApplication.sharedInstance().mLongitude != 0.0 ){
            mLongitude = MainApplication.sharedInstance().mLongitude.toString()
        }
        if (MainApplication.sharedInstance().mLatitude != 0.0 ){
            mLatitude = MainApplication.sharedInstance().mLatitude.toString()
        }

        initiateRequest({mRepository.bindNearPoint(  mLongitude,
            mLatitude,mLocationData)},
            loadState)
    }
    fun  updateDeviceInfo(){
        // ANDROID_ID is read on the calling thread, before the request starts, through the
        // application context from ComponentSdkCore.
        val context: Context = ComponentSdkCore.getApplicationContext()
        val androidId: String = Settings.Secure.getString(context.contentResolver,  Settings.Secure.ANDROID_ID)

        initiateRequest({mRepository.updateDeviceInfo(  androidId,mLocationData)},
            loadState)
    }
    fun sendYMToken(id: String,
                    deviceToken: String,
                    ){
        // The result goes to ymData, kept apart from the login and location LiveData.
        initiateRequest({mRepository.sendYMToken(  id,deviceToken,ymData)},
            loadState)
    }

}
