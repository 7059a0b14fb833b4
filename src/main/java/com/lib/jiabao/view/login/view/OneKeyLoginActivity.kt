/*
 * initView builds the carrier auth helper with its token listener. A tap on the one-key button,
 * with the agreement box ticked, asks the helper for a token, which goes to
 * LoginViewModel.oneKeyLogin and comes back through mKeyData into loginSuccess. A failed token
 * sends the user to the SMS screen instead. origin is read once from the intent; it is forwarded
 * to that screen and decides whether back closes every activity.
 */
package com.lib.jiabao.view.login.view

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import androidx.lifecycle.Observer
import com.lanlatro.httplib.model.login.LoginResponse
import com.lanlatro.httplib.utils.AppManager
import com.lanlatro.httplib.utils.HAccountManager
import com.lanlatro.httplib.utils.SpEditor
import com.lib.jiabao.R
import com.lib.jiabao.event.LoginEvent
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.login.viewmodel.LoginViewModel
import com.lib.jiabao.view.main.MainActivity
import com.lib.jiabao.view.main.home.WebActivity
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.ResultCode
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.umeng.message.PushAgent
import kotlinx.android.synthetic.main.activity_one_key_login.*
import org.greenrobot.eventbus.EventBus

/**
 * 一键登录: the carrier's number-authentication token of this phone's number is sent to
 * /customer/user/one-click-login. When the carrier gives no token, or on "其他手机号登录", the SMS
 * login (LoginActivity) takes over. Opened by NewBaseActivity on "login_out" (origin "login_out"),
 * HomeFragment and loginToNext.
 */
class OneKeyLoginActivity : BaseLifeCycleActivity<LoginViewModel>() {
    private var origin: String? = null
    /**
     * Null until initView, hence the safe call when asking for a token.
     */
    private var authHelper: PhoneNumberAuthHelper? = null

    override fun getLayoutId(): Int = R.layout.activity_one_key_login

    override fun initView() {
        super.initView()
        origin = intent.getStringExtra("origin")
        authHelper = PhoneNumberAuthHelper.getInstance(this, object : TokenResultListener {
            override fun onTokenSuccess(ret: String) {
                val tokenRet = TokenRet.fromJson(ret)
                // A result with any other code is dropped, and the screen stays as it is.
                if (ResultCode.CODE_SUCCESS == tokenRet.code) {
                    mViewModel.oneKeyLogin(tokenRet.token)
                }
            }

            override fun onTokenFailed(ret: String) {
                ToastTools.showToast(TokenRet.fromJson(ret).msg)
                toSmsLogin()
            }
        })
        setOnClickListeners(backIv, tv_one_key_login, tv_other_login, tv_agreement, tv_privacy)
    }

    override fun initDataObserver() {
        mViewModel.mKeyData.observe(this, Observer { loginSuccess(it) })
    }

    /** Same steps as LoginActivity's login: account, token, event, uploads, then the next screen. */
    private fun loginSuccess(it: LoginResponse) {
        HAccountManager.sharedInstance().id = it.id
        HAccountManager.sharedInstance().nickname = it.nickname
        HAccountManager.sharedInstance().account = it.account
        HAccountManager.sharedInstance().phone = it.phone
        HAccountManager.sharedInstance().avatar = it.avatar
        HAccountManager.sharedInstance().gender = it.gender
        HAccountManager.sharedInstance().age = it.age
        HAccountManager.sharedInstance().status = it.status
        HAccountManager.sharedInstance().block_id = it.block_id
        HAccountManager.sharedInstance().block_name = it.block_name
        HAccountManager.sharedInstance().authentication = it.authentication_status
        // The token saved under "cookie" is what marks the app as logged in, as MainActivity's
        // isLogin checks.
        SpEditor.getInstance(this).saveStringInfo("cookie", it.token)
        // Screens that listen for LoginEvent, such as MainActivity, swap in the logged-in mine
        // page.
        EventBus.getDefault().post(LoginEvent(110))
        mViewModel.bindNearPoint()
        mViewModel.updateDeviceInfo()
        // Links the push registration id to the user id.
        mViewModel.sendYMToken(it.id.toString(), PushAgent.getInstance(applicationContext).registrationId)
        // A first login ("1") goes to block binding with origin as the Int 1, which
        // BindAreaActivity reads as "1" before opening the main screen itself; otherwise the main
        // screen opens now with CLEAR_TOP.
        if (it.first_login == "1") {
            startActivity(Intent(this, BindAreaActivity::class.java).putExtra("origin", 1))
        } else {
            startActivity(Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        finish()
    }

    private fun toSmsLogin() {
        // origin is passed on so the SMS screen can apply the same back rule; this screen closes
        // either way.
        startActivity(Intent(this, LoginActivity::class.java).putExtra("origin", origin))
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Without the agreement tick no token is requested; a toast shows and the privacy row
            // plays its animation.
            R.id.tv_one_key_login -> if (!cb_agree.isChecked) {
                ToastTools.showToast("请先勾选隐私政策")
                ll_privacy.startAnimation(AnimationUtils.loadAnimation(this, R.anim.privacy_anim))
            } else if (!ButtonClickUtils.keyIntervalLong()) {
                // 5000 is the wait in milliseconds; the outcome comes back to the listener set in
                // initView.
                authHelper?.getLoginToken(this, 5000)
            }
            R.id.tv_other_login -> toSmsLogin()
            R.id.tv_agreement -> startActivity(Intent(this, WebActivity::class.java)
                .putExtra("url", "http://www.app.example/h5/www/agreement/user/useragreement.html")
                .putExtra("title", "用户协议"))
            R.id.tv_privacy -> startActivity(Intent(this, WebActivity::class.java)
                .putExtra("url", "https://apis.app.example/admin/privacy-policy.html")
                .putExtra("title", "隐私政策"))
            R.id.backIv -> onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Like LoginActivity: leaving the forced login closes the app's screens.
        if (!TextUtils.isEmpty(origin) && origin == "login_out") {
            // A forced login ("login_out") that is abandoned closes all activities before this one
            // finishes.
            AppManager.instance.finishAllActivity()
        }
        super.onBackPressed()
    }
}
