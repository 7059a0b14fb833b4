/*
 * Compile-time string constants for the WeChat SDK and for Xiaomi, OPPO and Umeng push, grouped
 * under comments naming each service.
 */
package com.calnevik.modulebase.constants

object AppConstants {


    //微信sdk使用
    const val WX_APP_ID = "YOUR_WX_APP_ID"


    //小米推送使用
    const val MI_ID = "YOUR_MI_ID"
    const val MI_KEY = "YOUR_MI_KEY"

    //OPPO推送使用
    const val OPPO_KEY = "YOUR_OPPO_KEY"
    const val OPPO_SECRET = "YOUR_OPPO_SECRET"

    //友盟推送使用
    const val YM_APP_ID = "YOUR_YM_APP_ID"
    const val YM_MESSAGE_SECRET = "YOUR_YM_MESSAGE_SECRET"

}
