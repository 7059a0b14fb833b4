/*
 * Builds a captcha client that loads a local asset HTML page, in Chinese, with a 10000 timeout,
 * debug off and outside-touch cancelling off.
 */
package com.dorsarix.gtcaptcha4.demo

import android.content.Context
import android.preference.PreferenceManager

import com.dorsarix.gtcaptcha4.DorsarixCaptcha4Client
import com.dorsarix.gtcaptcha4.DorsarixCaptcha4Config

object CaptchaUtils {
    fun newDorsarixCaptcha4Client(context: Context): DorsarixCaptcha4Client {
        PreferenceManager.getDefaultSharedPreferences(context)
        val builder = DorsarixCaptcha4Config.Builder()
            .setDebug(false)
            .setResourcePath("file:///android_asset/gt4-index-dorsarix.html")
            .setLanguage("zh")
            .setTimeOut(10000)
            .setCanceledOnTouchOutside(false)
        val client: DorsarixCaptcha4Client = DorsarixCaptcha4Client.getClient(context)
        client.setLogEnable(true)
        val appId = "YOUR_CAPTCHA_ID"
        // The builder settings above take effect only through this init call, so they must be set
        // before build() runs here.
        client.init(appId, builder.build())
        return client
    }
}
