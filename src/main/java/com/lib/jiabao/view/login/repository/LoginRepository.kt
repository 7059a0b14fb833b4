/*
 * Builds a parameter map for each login, SMS-code, WeChat, one-key, location and device request,
 * sends it through the inherited apiService, and passes the response to dataConvert with the
 * shared loadState and the caller's LiveData. Every request method is a suspend function, so it
 * must be called from a coroutine. SMS and one-key login also attach the device's Android ID. SMS
 * login also sends a fresh UUID request id and a local IPv4 address from IPUtil, which reads the
 * Wi-Fi address first and scans network interfaces when Wi-Fi is off.
 */
package com.lib.jiabao.view.login.repository

import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.lanlatro.httplib.api.ApiService
import com.lanlatro.httplib.model.login.LoginResponse
import com.lanlatro.httplib.model.login.SmsCodeResponse
import com.lanlatro.httplib.model.login.WeLoginResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.State
import com.lanlatro.httplib.utils.dataConvert
import com.lib.jiabao.engine.MainApplication
import com.nirvana.tools.core.ComponentSdkCore
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.UUID

/**
 * Every call made through one instance reports into the same loadState, so overlapping requests
 * share a single State LiveData.
 */
class LoginRepository(private val loadState: MutableLiveData<State>): BaseRepository() {

    suspend fun getSmsCode(phone: String, liveData: MutableLiveData<SmsCodeResponse>){
        val params = mutableMapOf<String,String>()
        params["phone"] = phone
        val response = apiService.getSmsCode(params)
        response.dataConvert(loadState,liveData)
    }

    suspend fun smsLogin(phone: String, code: String, invited_code: String, liveData: MutableLiveData<LoginResponse>){
        val params = mutableMapOf<String,String>()
        params["phone"] = phone
        params["verify_code"] = code
        params["invited_code"] = invited_code
        // The Android ID comes from secure settings through ComponentSdkCore's application context
        // and is sent as deviceCode.
        val android_id: String = Settings.Secure.getString(
            ComponentSdkCore.getApplicationContext().getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        params["deviceCode"] = android_id
        params["from"] = "1"
        // A new UUID is generated on each call, so repeated login attempts never share a request
        // id.
        val requestId = UUID.randomUUID().toString()
        val mAddress = IPUtil.getLocalIPAddress()
        val response = apiService.smsLogin(requestId, mAddress,params)
        response.dataConvert(loadState,liveData)
    }

    suspend fun getWeChatString(liveData: MutableLiveData<WeLoginResponse>){
        val params = mutableMapOf<String,String>()
        // The map stays empty, so this request carries no form fields.
        val response = apiService.getWeChatString(params)
        response.dataConvert(loadState,liveData)
    }

    suspend fun wxLogin(wx_openid: String, wx_unionid: String, liveData: MutableLiveData<LoginResponse>){
        val params = mutableMapOf<String,String>()
        params["wx_openid"] = wx_openid
        params["wx_unionid"] = wx_unionid
        val response = apiService.wxLogin(params)
        response.dataConvert(loadState,liveData)
    }

    suspend fun oneKeyLogin(token: String, liveData: MutableLiveData<LoginResponse>){
        val params = mutableMapOf<String,String>()
        params["sdk_token"] = token
        val android_id: String = Settings.Secure.getString(
            ComponentSdkCore.getApplicationContext().getContentResolver(),
            Settings.Secure.ANDROID_ID
        )
        params["deviceCode"] = android_id
        params["from"] = "1"
        val response = apiService.oneKeyLogin(params)
        response.dataConvert(loadState,liveData)
    }

    object IPUtil {
        fun formatIpAddress(ipAdress: Int): String {
            return ((ipAdress shr 0) and 0xFF).toString() + "." +
                    ((ipAdress shr 8) and 0xFF) + "." +
                    ((ipAdress shr 16) and 0xFF) + "." +
                    (ipAdress shr 24 and 0xFF)
        }


        fun getLocalIPAddress(): String {
            val appContext: Context = MainApplication.getAppContext()
            val wifiManager =
                appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // With Wi-Fi off, the address is read from the other active network interfaces instead.
            if (!wifiManager.isWifiEnabled) {
                return getNetworkIPAddress() //判断wifi是否开启,如果没有开启就从其他网络接口读取地址
            }
            // When Wi-Fi is enabled, its reported address is used even if it is 0; it is not
            // checked against the other interfaces.
            val wifiInfo = wifiManager.connectionInfo
            return IPUtil.formatIpAddress(wifiInfo.ipAddress)
        }

        private fun getNetworkIPAddress(): String {
            // runCatching turns any exception raised while enumerating interfaces into null. A
            // null enumeration becomes an empty list. The first IPv4, non-loopback address on an
            // interface that is up wins, in enumeration order.
            val address = runCatching {
                NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                    .filter { it.isUp }
                    .flatMap { it.inetAddresses.toList() }
                    .firstOrNull { it is Inet4Address && !it.isLoopbackAddress }
            }.getOrNull()
            return address?.hostAddress ?: formatIpAddress(0)
        }

    }

    suspend fun getGraphSms(
        phone:String,
        lot_number:String,
        captcha_output:String,
        pass_token:String,
        gen_time:String,
        liveData: MutableLiveData<SmsCodeResponse>
    ){
        val params = mutableMapOf<String,String>()
        params["phone"] = phone
        // device_type and platform are fixed constants; the four verification fields after them
        // are passed through unchanged from the caller.
        params["device_type"] = "2"
        params["platform"] = "1"
        params["lot_number"] = lot_number
        params["captcha_output"] = captcha_output
        params["pass_token"] = pass_token
        params["gen_time"] = gen_time

        val response = apiService.getGraphSms(params)
        response.dataConvert(loadState,liveData)
    }

    suspend fun bindNearPoint(
        longitude:String,
        latitude:String,
        liveData: MutableLiveData<Any>
    ){
        val params = mutableMapOf<String,String>()
        params["longitude"] = longitude
        params["latitude"] = latitude
        params["device"] = "1"

        // The LiveData is typed Any, so observers get the converted response without a specific
        // model type.
        val response = apiService.bindNearPoint(params)
        response.dataConvert(loadState,liveData)
    }

    suspend fun updateDeviceInfo(
        device:String,
        liveData: MutableLiveData<Any>
    ){
        val params = mutableMapOf<String,String>()
        params["device"] = device
        // phone_sys_type is always "1"; only the device string varies per call.
        params["phone_sys_type"] = "1"

        val response = apiService.updateDeviceInfo(params)
        response.dataConvert(loadState,liveData)
    }

    suspend fun  sendYMToken(
        id:String,
        deviceToken:String,
        liveData: MutableLiveData<Any>
    ){
        val params = mutableMapOf<String,String>()
        params["userId"] = id
        params["deviceToken"] = deviceToken
        // userType is fixed at "4" for every token registration; userId and deviceToken come
        // straight from the caller.
        params["userType"] = "4"

        val response = apiService.sendYMToken(params)
        response.dataConvert(loadState,liveData)
    }

}
