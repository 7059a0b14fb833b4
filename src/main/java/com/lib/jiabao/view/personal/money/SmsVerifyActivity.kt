/*
 * Handles the final step of a withdrawal. It takes the withdrawal details from the previous
 * screen, lets the user request an SMS code, and submits the withdrawal once the code is fully
 * entered. Errors from the view model appear inline in tv_error_info. A successful submission
 * opens the review record screen and closes this one.
 */
package com.lib.jiabao.view.personal.money

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.lanlatro.httplib.utils.HAccountManager
import com.lib.jiabao.R
import com.lib.jiabao.ui.payPswDialog.PasswordInputView
import com.lib.jiabao.util.ButtonClickUtils
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.view.base.BaseLifeCycleActivity
import com.lib.jiabao.viewmodels.WithDrawViewModel
import kotlinx.android.synthetic.main.activity_sms_verify.*

/**
 * 短信验证页面
 */
class SmsVerifyActivity : BaseLifeCycleActivity<WithDrawViewModel>() {

    private var amount = ""
    private var platform = ""
    private var pay_password = ""
    private var id_2 = ""
    private var sms_code = ""


    override fun initView() {
        super.initView()
        // The string templates turn a missing extra into the text "null" rather than an empty
        // string.
        amount = "${intent.getStringExtra("amount")}"
        platform = "${intent.getStringExtra("platform")}"
        pay_password = "${intent.getStringExtra("pay_password")}"
        id_2 = "${intent.getStringExtra("id")}"

        val phone = HAccountManager.sharedInstance().phone
        if (!TextUtils.isEmpty(phone)) {
            // Masks the middle of the number by keeping the first 3 characters and everything from
            // index 7 onward. An 11-digit number therefore shows 3 digits, "****", then 4 digits.
            // A number shorter than 7 characters would make substring throw.
            val start = phone.substring(0, 3)
            val end = phone.substring(7)
            tv_phone.text = "短信验证码发送至${start}****${end}"
        }

        setOnClickListeners(*arrayOf(iv_back, tv_get_sms))

        passwordView.setInputListener(object : PasswordInputView.InputListener {
            override fun onInputCompleted(code: String) {
                // Submission starts as soon as the input view reports completion. The code goes in
                // the last argument, with an empty string before it.
                mViewModel.safeWithdrawal(amount, platform, pay_password, id_2, "", code)
            }
        })

    }

    override fun initDataObserver() {

        mViewModel.smsData.observe(this, Observer {
            // A successful code request clears any earlier error text.
            tv_error_info.text = ""
        })

        mViewModel.cashData.observe(this, Observer {
            CustomToast.show("提现申请成功", true, R.mipmap.toast_success_icon)
            startActivity(
                Intent(
                    this@SmsVerifyActivity,
                    WithdrawalReviewRecordActivity::class.java
                )
            )
            finish()
        })

    }

    // Messages are shown in the page's error line; the tip argument is ignored.
    override fun showTip(msg: String, tip: Int) {
        tv_error_info.text = msg
    }

    override fun onClick(v: View?) {
        when (v?.id) {

            R.id.iv_back -> this@SmsVerifyActivity.finish()

            //获取验证码
            R.id.tv_get_sms -> if (!ButtonClickUtils.keyIntervalLong()) {


                // Repeated taps are filtered by ButtonClickUtils.keyIntervalLong(). A code is
                // requested only when it returns false.
                mViewModel.getSmsCode(HAccountManager.sharedInstance().phone)
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sms_verify
    }


}
