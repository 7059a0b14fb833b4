/*
 * Wraps the server calls used around phone binding, SMS codes, location binding and device
 * registration. Each suspend method puts its arguments and some fixed string fields into a string
 * map, calls the matching apiService endpoint, and hands the result to dataConvert along with the
 * caller's LiveData. The loadState passed to the constructor is shared by every call, so one
 * observer sees the state of whichever request ran last. The methods must be called from a
 * coroutine.
 */
package com.lib.jiabao.view.login.repository

import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.model.login.LoginResponse
import com.lanlatro.httplib.model.login.SmsCodeResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert
import com.nirvana.tools.core.ComponentSdkCore

class BindPhoneRepository(private val loadState: MutableLiveData<State>) : BaseRepository() {

    suspend fun getSmsCode(phone: String, liveData: MutableLiveData<SmsCodeResponse>) {
        return apiService.getSmsCode(mutableMapOf("phone" to phone)).dataConvert(loadState, liveData)
    }

    suspend fun bindPhone(
        phone: String,
        code: String,
        wx_openid: String,
        wx_unionid: String,
        invited_code: String,
        liveData: MutableLiveData<LoginResponse>
    ) {
        // The code argument is sent under the key "verify_code", and deviceCode is the ANDROID_ID
        // read through the application context that ComponentSdkCore returns; "from" is always
        // sent as the fixed string "1".
        return apiService.bindPhone(
            mutableMapOf<String, String>(
                "phone" to phone,
                "verify_code" to code,
                "wx_openid" to wx_openid,
                "wx_unionid" to wx_unionid,
                "invited_code" to invited_code,
                "deviceCode" to Settings.Secure.getString(ComponentSdkCore.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID),
                "from" to "1"
            )
        ).dataConvert(
            loadState,
            liveData
        )
    }

    suspend fun getGraphSms(
        phone: String,
        lot_number: String,
        captcha_output: String,
        pass_token: String,
        gen_time: String,
        liveData: MutableLiveData<SmsCodeResponse>
    ){
        // The four captcha result fields are sent unchanged next to the phone number, and
        // device_type and platform are fixed strings.
        return apiService.getGraphSms(
            mutableMapOf(
                "phone" to phone,
                "device_type" to "2",
                "platform" to "1",
                "lot_number" to lot_number,
                "captcha_output" to captcha_output,
                "pass_token" to pass_token,
                "gen_time" to gen_time
            )
        ).dataConvert(
            loadState,
            liveData
        )
    }

    /**
     * The coordinates are passed on as the caller's strings, with no parsing or range check here.
     */
    suspend fun bindNearPoint(longitude: String, latitude: String, liveData: MutableLiveData<Any>) {
        return apiService.bindNearPoint(mutableMapOf("longitude" to longitude, "latitude" to latitude, "device" to "1")).dataConvert(loadState, liveData)
    }

    suspend fun updateDeviceInfo(device: String, liveData: MutableLiveData<Any>) {
        return apiService.updateDeviceInfo(mutableMapOf("device" to device, "phone_sys_type" to "1")).dataConvert(loadState, liveData)
    }

    /**
     * The id parameter goes out under the key "userId", and userType is fixed to "4".
     */
    suspend fun sendYMToken(id: String, deviceToken: String, liveData: MutableLiveData<Any>) {
        return apiService.sendYMToken(mutableMapOf("userId" to id, "deviceToken" to deviceToken, "userType" to "4")).dataConvert(loadState, liveData)
    }

}
