package com.lib.jiabao.view.login.view

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.lanlatro.httplib.model.login.WeLoginResponse
import com.lib.jiabao.engine.MainApplication
import com.lib.jiabao.util.isWeixinAvilible

/**
 * Observes the WeChat login string (/common/wechat/one-string) and then runs the WeChat
 * authorization through ShareSDK. A granted authorization goes to [onComplete]; a missing client,
 * an error or a cancel go to [showTip] with tip 1, which also closes the progress.
 * The ShareSDK callbacks arrive off the main thread, so they are posted to it.
 */
abstract class StringDataObserver : Observer<WeLoginResponse> {
    /**
     * The handler is bound to the main looper, so posted callbacks run on the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The response itself is not read. Each change starts a new WeChat authorization.
     */
    override fun onChanged(t: WeLoginResponse?) {
        if (!isWeixinAvilible(MainApplication.getAppContext())) {
            showTip("您尚未安装微信客户端", 1)
            return
        }
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        // A cached authorization is dropped so each login asks WeChat again.
        if (platform.isAuthValid) {
            platform.removeAccount(true)
        }
        // false keeps authorization through the installed WeChat client (SSO) enabled.
        platform.SSOSetting(false)
        // The listener is set before showUser, which starts the authorization.
        platform.platformActionListener = object : PlatformActionListener {
            override fun onComplete(arg0: Platform, arg1: Int, arg2: HashMap<String, Any>) {
                mainHandler.post { onComplete(arg0) }
            }

            override fun onError(arg0: Platform, arg1: Int, arg2: Throwable) {
                mainHandler.post { showTip("微信授权失败", 1) }
            }

            override fun onCancel(arg0: Platform, arg1: Int) {
                mainHandler.post { showTip("已取消微信授权", 1) }
            }
        }
        // null asks for the user's own info, which requires the authorization first.
        platform.showUser(null)
    }

    /** The WeChat authorization was granted; the platform's db holds openid and unionid. */
    open fun onComplete(platform: Platform) {}

    abstract fun showTip(msg: String?, tipId: Int)
}
