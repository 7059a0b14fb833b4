/*
 * Binds a phone number to a WeChat sign-in, using the openid and unionid passed in the intent. The
 * user requests an SMS code after passing a captcha, then submits phone, code and ids through
 * BindPhoneViewModel. Text watchers and the agreement checkbox keep the bind and count-down
 * buttons enabled only when the inputs allow it. A successful bind fills the shared account, saves
 * the token, reports device and push data, and replaces every open activity with MainActivity.
 */
package com.lib.jiabao.view.login.view

import android.content.Intent
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import com.dorsarix.gtcaptcha4.DorsarixCaptcha4Client
import com.dorsarix.gtcaptcha4.demo.CaptchaUtils
import com.lanlatro.httplib.model.CaptchaResponse
import com.lanlatro.httplib.utils.AppManager
import com.lanlatro.httplib.utils.HAccountManager
import com.lanlatro.httplib.utils.SpEditor
import com.google.gson.Gson
import com.lib.jiabao.R
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.PhoneTool
import com.lib.jiabao.util.ToastTools
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.view.login.viewmodel.BindPhoneViewModel
import com.lib.jiabao.view.main.MainActivity
import com.lib.jiabao.view.main.home.WebActivity
import com.umeng.message.PushAgent
import kotlinx.android.synthetic.main.activity_bind_phone.*

class BindPhoneActivity : BaseLifeCycleActivity<BindPhoneViewModel>() {

    // Null until initView builds it; verifyPicture does nothing while it is null.
    private var gtCaptcha4Client: DorsarixCaptcha4Client? = null
    // Both ids come from intent extras and stay null when the extra is missing.
    private var openid: String? = null
    private var unionid: String? = null
    // Holds 2 while a bind request is the latest call and 1 after a captcha-backed SMS request, so
    // showTip knows which request an error belongs to.
    private var httpTag = 1

    override fun getLayoutId(): Int = R.layout.activity_bind_phone

    override fun initView() {
        super.initView()
        openid = intent.getStringExtra("wx_openid")
        unionid = intent.getStringExtra("wx_unionid")

        gtCaptcha4Client = CaptchaUtils.newDorsarixCaptcha4Client(this)

        // Ticking the box only checks that both fields are non-blank, so a phone of any length can
        // enable the button here until the next text change reapplies the 11-character rule.
        cb_agree.setOnCheckedChangeListener { _, isChecked ->
            if (!isInputValid(edit_sms) || !isInputValid(edit_phone) || !isChecked) {
                bind_btn.isEnabled = false
                bind_btn.setBackgroundResource(R.drawable.unable_check_radius_btn_bg)
            } else {
                bind_btn.isEnabled = true
                bind_btn.setBackgroundResource(R.drawable.enable_check_radius_btn_bg)
            }
        }

        tv_count_down.setFrameState(false)

        // Both buttons start disabled; the text watcher enables them once the fields qualify.
        tv_count_down.isEnabled = false
        bind_btn.isEnabled = false
        edit_phone.addTextChangedListener(textWatcher)
        edit_sms.addTextChangedListener(textWatcher)

        setOnClickListeners(backIv, bind_btn, tv_count_down, tv_agreement, tv_privacy)
    }

    override fun initDataObserver() {
        // Account fields are set before uploadLoaction because it reads the account id. Closing
        // all activities before opening MainActivity leaves the login screens off the back stack.
        mViewModel.mBindData.observe(this, Observer {
            HAccountManager.sharedInstance().id = it.id
            HAccountManager.sharedInstance().nickname = it.nickname
            HAccountManager.sharedInstance().account = it.account
            HAccountManager.sharedInstance().phone = it.phone
            HAccountManager.sharedInstance().avatar = it.avatar
            HAccountManager.sharedInstance().age = it.age
            HAccountManager.sharedInstance().status = it.status
            HAccountManager.sharedInstance().block_id = it.block_id
            HAccountManager.sharedInstance().block_name = it.block_name
            HAccountManager.sharedInstance().authentication = it.authentication_status
            SpEditor.getInstance(this).saveStringInfo("cookie", it.token)
            uploadLoaction()
            AppManager.instance.finishAllActivity()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        })
        // Each SMS response starts a 60 * 1000 = 60000 ms count-down from now, unless one is
        // already running.
        mViewModel.mSmsData.observe(this, Observer {
            if (!tv_count_down.isCountDown()) {
                tv_count_down.startCountDown(System.currentTimeMillis() + 60 * 1000)
            }
        })
    }

    // Sends the near-point binding, the device info and the push registration id, keyed by the
    // account id converted to text.
    fun uploadLoaction() {
        mViewModel.bindNearPoint()
        mViewModel.updateDeviceInfo()

        //友盟消息推送
        val setId = HAccountManager.sharedInstance().id.toString()
        val mPushAgent = PushAgent.getInstance(applicationContext)
        val getToken = mPushAgent.registrationId
        mViewModel.sendYMToken(setId, getToken)
    }

    override fun showTip(msg: String, httpId: Int) {
        // Only when the last call was a bind and httpId is 3 does a fixed message replace msg.
        if (httpTag == 2 && httpId == 3) {
            ToastTools.showToast("该手机号已绑定其他微信号")
        } else {
            ToastTools.showToast(msg)
        }
    }

    // Null gives false. Trimming removes every char up to ' ', so "  " or "\t" counts as empty.
    private fun isInputValid(input: EditText?): Boolean {
        return if (input != null) {
            val str = input.text.toString()
            str.trim { it <= ' ' }.isNotEmpty()
        } else false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIv -> {
                finish()
            }
            R.id.bind_btn -> {
                // Runs only when keyIntervalLong returns false. httpTag is set before the request
                // so showTip can match its error.
                if (!ButtonClickUtils.keyIntervalLong()) {
                    httpTag = 2
                    val mobilNumber = edit_phone.text.toString()
                    val smsCode = edit_sms.text.toString()
                    // A missing openid or unionid reaches bindPhone as the text "null", because
                    // toString is called on a null String?.
                    mViewModel.bindPhone(mobilNumber, smsCode, openid.toString(), unionid.toString(), "")
                }
            }
            R.id.tv_count_down -> {
                val phoneText = edit_phone.text.toString().trim { it <= ' ' }
                // The captcha opens only for a non-blank phone that PhoneTool accepts; otherwise a
                // toast is shown and no request is sent.
                if (!TextUtils.isEmpty(phoneText) && PhoneTool.isPhoneLegal(phoneText)) {
                    verifyPicture()
                } else {
                    ToastTools.showToast("电话号码不正确")
                }
            }
            R.id.tv_agreement -> {
                // 用户协议
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", "http://www.app.example/h5/www/agreement/user/useragreement.html")
                intent.putExtra("title", "用户协议")
                startActivity(intent)
            }
            R.id.tv_privacy -> {
                // 隐私政策
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("url", "https://apis.app.example/admin/privacy-policy.html")
                intent.putExtra("title", "隐私政策")
                startActivity(intent)
            }
        }
    }

    private fun verifyPicture() {
        // Each call adds a new set of listeners before opening the captcha. The SMS request is
        // sent only from the success callback, and failures are only logged.
        gtCaptcha4Client?.addOnSuccessListener(object : DorsarixCaptcha4Client.OnSuccessListener {
            override fun onSuccess(success: Boolean, value: String?) {
                Log.e("lll", "onSuccess: " + value + ", " + (Looper.getMainLooper() == Looper.myLooper()))
                if (success) {
                    httpTag = 1
                    // The captcha result arrives as JSON text. Its lot_number, captcha_output,
                    // pass_token and gen_time go to getGraphSms together with the current phone
                    // text.
                    val getGraphModel = Gson().fromJson(value, CaptchaResponse::class.java)
                    mViewModel.getGraphSms(edit_phone.text.toString(), getGraphModel.lot_number, getGraphModel.captcha_output, getGraphModel.pass_token, getGraphModel.gen_time)
                } else {
                    Log.e("lll", "error: $value")
                }
            }
        })?.addOnFailureListener(object : DorsarixCaptcha4Client.OnFailureListener {
            override fun onFailure(code: String?) {
                Log.e("lll", "onFailure: $code")
            }
        })?.addOnWebViewShowListener(object : DorsarixCaptcha4Client.OnWebViewShowListener {
            override fun onWebViewShow() {
                Log.e("lll", "onWebViewShow")
            }
        })?.verifyWithCaptcha()  // 弹出验证页面

    }

    // Both edit fields share this watcher, so any change in either one re-evaluates both buttons.
    val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            // Bind needs a non-blank code, a phone of exactly 11 characters and the box checked.
            // For example, a 10-character phone keeps it disabled at alpha 0.3.
            if (!isInputValid(edit_sms) || edit_phone.text.length != 11 || !cb_agree.isChecked) {
                bind_btn.isEnabled = false
                bind_btn.alpha = 0.3f
            } else {
                bind_btn.isEnabled = true
                bind_btn.alpha = 1f
            }
            // The count-down is re-enabled only when it is not running. It is disabled only for a
            // blank phone, so cutting 11 characters to 10 leaves its earlier state unchanged.
            if (edit_phone.text.length == 11 && !tv_count_down.isCountDown()) {
                tv_count_down.isEnabled = true
                tv_count_down.setTextColor(resources.getColor(R.color.primary_color))
            } else if (!isInputValid(edit_phone)) {
                tv_count_down.isEnabled = false
                tv_count_down.setTextColor(resources.getColor(R.color.color_D7D7D7))
            }

        }
    }

}
