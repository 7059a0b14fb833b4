/*
 * Runs the login screen, which offers phone plus SMS-code login and WeChat login, and both paths
 * end in loginSuccess. For SMS, tapping cdtv checks the phone, runs a captcha, and on captcha
 * success asks the ViewModel for a code; the mSmsData observer then starts a 60 s countdown. The
 * login button sends phone, code and invite text to smsLogin, and the mSmsLoginData observer hands
 * the response to loginSuccess. For WeChat, the mStringData observer's onComplete parses openid
 * and unionid into fields that showTip later reads to open phone binding.
 */
package com.lib.jiabao.view.login.view

import android.content.Intent
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText

import androidx.lifecycle.Observer

import cn.sharesdk.framework.Platform

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.dorsarix.gtcaptcha4.DorsarixCaptcha4Client
import com.dorsarix.gtcaptcha4.demo.CaptchaUtils
import com.lanlatro.httplib.model.CaptchaResponse
import com.lanlatro.httplib.model.login.LoginResponse
import com.lanlatro.httplib.model.login.SmsCodeResponse
import com.lanlatro.httplib.utils.AppManager
import com.lanlatro.httplib.utils.HAccountManager
import com.lanlatro.httplib.utils.SpEditor
import com.google.gson.Gson
import com.lib.jiabao.R
import com.lib.jiabao.event.LoginEvent
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.LogManager
import com.lib.jiabao.util.PhoneTool
import com.lib.jiabao.util.ProgressUtils
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.util.isWeixinAvilible
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.login.viewmodel.LoginViewModel
import com.lib.jiabao.view.main.MainActivity
import com.lib.jiabao.view.main.home.WebActivity
import com.umeng.message.PushAgent

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus

class LoginActivity : BaseLifeCycleActivity<LoginViewModel>() {
    /**
     * Created in initView. Every use in verifyPicture goes through safe calls, so nothing happens
     * while it is null.
     */
    private var gtCaptcha4Client: DorsarixCaptcha4Client? = null
    /**
     * Read from the launching intent. The value "login_out" makes onBackPressed close all
     * activities.
     */
    private var origin: String? = null
    /**
     * Set in onComplete and reset to empty by showTip after they are passed to BindPhoneActivity.
     * Empty means no pending WeChat identity.
     */
    private var wx_openid = ""
    private var wx_unionid = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }




    override fun initView() {
        super.initView()
        //是否安装微信
        isWeixinAvilible(this)
        origin = intent.getStringExtra("origin")

        gtCaptcha4Client = CaptchaUtils.newDorsarixCaptcha4Client(this)

        // The saved phone is filled in before the watcher is attached at 76, so the watcher does
        // not fire for it. That is why the code button is enabled by hand here. takeIf is applied
        // to the activity, so the block runs only when the phone is non-empty.
        val phone = HAccountManager.sharedInstance().phone
        takeIf { !TextUtils.isEmpty(phone) }?.also {
            edit_phone.setText(phone)
            edit_phone.setSelection(phone.length)
            cdtv.isEnabled = true
            cdtv.setTextColor(resources.getColor(R.color.primary_color))
        }
        cdtv.setFrameState(false)
        // One watcher serves both fields, so the button state is recomputed after an edit to
        // either one.
        edit_phone.addTextChangedListener(textWatcher)
        edit_sms.addTextChangedListener(textWatcher)

        setOnClickListeners(backIv, tv_login, cdtv, iv_weChat, tv_agreement, tv_privacy)


    }

    override fun initDataObserver() {
        mViewModel.mSmsData.observe(this, object : Observer<SmsCodeResponse> {
            override fun onChanged(it: SmsCodeResponse) {
                when {
                    // A running countdown is left alone, so a repeated response does not restart
                    // it. The deadline is an absolute time, now plus 60000 ms, which is 60 s.
                    !cdtv.isCountDown -> {
                        cdtv.startCountDown(System.currentTimeMillis() + 60000)
                    }
                }
            }
        })
        mViewModel.mSmsLoginData.observe(this, object : Observer<LoginResponse> {
            override fun onChanged(it: LoginResponse) {
                loginSuccess(it)
            }
        })
        // onComplete forwards the WeChat platform result to the activity's onComplete. A tip id of
        // 1 also closes the progress dialog before the toast is shown.
        mViewModel.mStringData.observe(this, object : StringDataObserver() {
            override fun onComplete(platform: Platform) = this@LoginActivity.onComplete(platform)

            override fun showTip(msg: String?, tipId: Int) {
                when (tipId) {
                    1 -> ProgressUtils.closeProgress()
                }
                ToastTools.showToast(msg)
            }
        })
        mViewModel.mWxData.observe(this, object : Observer<LoginResponse> {
            override fun onChanged(it: LoginResponse) {
                loginSuccess(it)
            }
        })
    }

    override fun showTip(msg: String, tip: Int) {
        if (tip == 1) {
            // With tip 1, both WeChat ids set means a WeChat identity is pending. Instead of a
            // toast, the user is sent to bind a phone. The ids are then cleared, so a later tip 1
            // falls back to a toast.
            if (!TextUtils.isEmpty(wx_openid) && !TextUtils.isEmpty(wx_unionid)) {
                ProgressUtils.closeProgress()
                //跳转到绑定页面
                val intent = Intent(this@LoginActivity, BindPhoneActivity::class.java)
                intent.putExtra("wx_openid", wx_openid)
                intent.putExtra("wx_unionid", wx_unionid)
                startActivity(intent)
                wx_openid = ""
                wx_unionid = ""
            } else {
                ToastTools.showToast(msg)
            }
        } else {
            ToastTools.showToast(msg)
        }
    }


    /**
     * Copies each returned account field into the HAccountManager singleton, stores the token,
     * posts LoginEvent(110) and uploads device data. It then opens BindAreaActivity when
     * first_login is "1", or MainActivity with CLEAR_TOP otherwise, and finishes this screen in
     * both cases.
     */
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
        HAccountManager.sharedInstance().authentication= it.authentication_status
        // The token is stored under the key "cookie".
        SpEditor.getInstance(this@LoginActivity).saveStringInfo("cookie", it.token)//将token保存一份
        EventBus.getDefault().post(LoginEvent(110))
        // This must come after the id is set at 137, because sendYMToken reads the stored id.
        uploadLoaction()
        when (it.first_login == "1") {
            true -> {
                startActivity(Intent(this@LoginActivity, BindAreaActivity::class.java).also { intent->
                    intent.putExtra("origin", 1)
                })
            }
            else -> {
                startActivity(Intent(this@LoginActivity, MainActivity::class.java).also { intent->
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                })
            }
        }
        finish()
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        // Login is enabled only when the SMS field has a non-whitespace character and the phone
        // text is exactly 11 characters long. A disabled button is dimmed to alpha 0.3.
        override fun afterTextChanged(s: Editable) {
            if (isInputValid(edit_sms) && edit_phone.text.toString().length == 11) {
                tv_login.isEnabled = true
                tv_login.alpha = 1F
            } else {
                tv_login.isEnabled = false
                tv_login.alpha = 0.3F
            }
            // The code button is enabled at 11 characters while no countdown runs, and disabled
            // only when the phone is blank. Other cases, such as 5 digits or a running countdown,
            // leave its state as it was.
            if (edit_phone.text.toString().length == 11 && !cdtv.isCountDown) {
                cdtv.isEnabled = true
                cdtv.setTextColor(resources.getColor(R.color.v2_main_color))
            } else if (!isInputValid(edit_phone)) {
                cdtv.isEnabled = false
                cdtv.setTextColor(resources.getColor(R.color.color_D7D7D7))
            }
        }
    }

    /**
     * Skips characters at or below ' ' from both ends and returns true only if anything remains. A
     * null field gives false. For "  12 ", start moves to 2 and end stops at 3, leaving "12",
     * which is true. For "  ", start passes end, the slice is empty, and the result is false.
     */
    private fun isInputValid(editText: EditText?): Boolean {
        var isInputValid = false
        if (editText != null) {
            val string = editText.text.toString()
            val len = string.length
            var start = 0
            var end = len - 1
            var find = false
            while (start <= end) {
                val charToCheck = if (!find) string[start] else string[end]
                val isWhiteSpace = charToCheck <= ' '
                if (!find) {
                    if (!isWhiteSpace) {
                        find = true
                    } else {
                        start++
                    }
                } else {
                    if (!isWhiteSpace) {
                        break
                    }
                    end--
                }
            }
            isInputValid = string.subSequence(start, end + 1).toString().isNotEmpty()
        }
        return isInputValid
    }

    /**
     * Returns the watcher that is shared by the phone and SMS fields.
     */
    fun getTextWatcher(): TextWatcher {
        return textWatcher
    }

    /**
     * Called from loginSuccess after the account id is stored. It sends the nearby-point binding,
     * device info, and the push registration id paired with that id.
     */
    fun uploadLoaction() {
        mViewModel.bindNearPoint()

        mViewModel.updateDeviceInfo()

        //上传友盟钥匙
        mViewModel.sendYMToken(HAccountManager.sharedInstance().id.toString(), PushAgent.getInstance(applicationContext).registrationId)

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cdtv -> {
                // Characters at or below ' ' are trimmed before the PhoneTool check. A legal
                // number leads to the captcha first, not straight to an SMS request.
                val phoneNum: String = edit_phone.getText().toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(phoneNum) || !PhoneTool.isPhoneLegal(phoneNum)) {
                    ToastTools.showToast("电话号码不正确")
                    return
                } else {
                    verifyPicture()
                    return
                }
            }
            // The agreement checkbox must be ticked; otherwise a toast appears and the privacy row
            // shakes. The request is sent only when keyIntervalLong returns false.
            R.id.tv_login -> if (!cb_agree!!.isChecked) {
                ToastTools.showToast("请先勾选隐私政策")
                val shake = AnimationUtils.loadAnimation(this, R.anim.privacy_anim)
                ll_privacy.startAnimation(shake)
                return
            } else if (!ButtonClickUtils.keyIntervalLong()) {
                hideKeyboard()
                // The untrimmed text of all three fields is passed. The invite field may be empty.
                mViewModel.smsLogin(edit_phone.text.toString(), edit_sms.text.toString(), edit_invite.text.toString())
            }
            // Same checkbox and interval gate as login. The result arrives through the mStringData
            // observer.
            R.id.iv_weChat -> if (!cb_agree!!.isChecked) {
                ToastTools.showToast("请先勾选隐私政策")
                val shake = AnimationUtils.loadAnimation(this, R.anim.privacy_anim)
                ll_privacy.startAnimation(shake)
                return
            } else if (!ButtonClickUtils.keyIntervalLong()) {
                mViewModel.getWeChatString()
            }
            R.id.tv_agreement -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", "http://www.app.example/h5/www/agreement/user/useragreement.html")
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }
            R.id.tv_privacy -> {
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", "https://apis.app.example/admin/privacy-policy.html")
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }
            R.id.backIv -> {
                onBackPressed()
            }
            else -> {
            }
        }
    }


    private fun verifyPicture() {
        // Registers success, failure and web-view listeners on the shared client, then starts
        // verification. On success, data is parsed as a CaptchaResponse, and its four values go
        // with the phone to getGraphSms.
        gtCaptcha4Client?.addOnSuccessListener(object : DorsarixCaptcha4Client.OnSuccessListener {
            override fun onSuccess(success: Boolean, data: String) {
                Log.e("lll", "onSuccess: " + data + ", " + (Looper.getMainLooper() == Looper.myLooper()))
                if (success) {
                    //成功后获取验证码
                    val captchaResponse = Gson().fromJson<CaptchaResponse>(data, CaptchaResponse::class.java)
                    mViewModel.getGraphSms(edit_phone.text.toString(), captchaResponse.lot_number, captchaResponse.captcha_output, captchaResponse.pass_token, captchaResponse.gen_time)

                } else {
                    Log.e("lll", "error: $data")
                }
            }
        })?.addOnFailureListener(DorsarixCaptcha4Client.OnFailureListener { errorMsg -> Log.e("lll", "onFailure: $errorMsg") })?.addOnWebViewShowListener(DorsarixCaptcha4Client.OnWebViewShowListener { Log.e("lll", "onWebViewShow") })?.verifyWithCaptcha()
    }


    /**
     * 授权成功
     */
    fun onComplete(arg0: Platform) {
        // The platform's exported data is parsed as JSON. A missing openid or unionid becomes "".
        val userId: String = arg0.db.exportData()
        val jobj: JSONObject = JSON.parseObject(userId)
        wx_openid = jobj.getString("openid") ?: ""
        wx_unionid = jobj.getString("unionid") ?: ""
        // Only openid is required. An empty unionid still goes to wxLogin, and an empty openid
        // shows an error that includes the raw data.
        if (TextUtils.isEmpty(wx_openid)) {
            ToastTools.showToastError(1, Exception("openid为空,登录返回信息$userId"))
        } else {
            LogManager.getLogger().e("开始微信登录")
            mViewModel.wxLogin(wx_openid, wx_unionid);
        }
    }


    override fun onBackPressed() {
        Log.e("返回","=======" + origin)
        // When opened with origin "login_out", all activities are finished before the default back
        // handling runs.
        if (!TextUtils.isEmpty(origin) && origin.equals("login_out")){
            AppManager.instance.finishAllActivity()
        }
        super.onBackPressed()
    }

}
