package com.lib.jiabao.util.alipay

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.lanlatro.httplib.model.BaseResponse
import com.lanlatro.httplib.repository.BaseRepository
import com.lanlatro.httplib.utils.Constant
import com.lib.jiabao.ui.payPswDialog.PayPassDialog
import com.lib.jiabao.ui.payPswDialog.PayPassView
import com.lib.jiabao.util.CustomToast
import com.lib.jiabao.util.MD5Tool
import com.lib.jiabao.view.personal.money.WithdrawPasswordSettingActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Pays a bulky-item order (serial) through /customer/big-order/pay. pay_type "1" pays with green
 * money: the balance must cover the money and a payment password must be set
 * (/customer/account/get-pay-password; without one the password screen opens with origin and the
 * result is left to it), then the password is asked for. Any other pay_type gets the order string
 * from the server and hands it to Alipay; only its "9000" answer counts as paid.
 */
class PayUtils {

    interface PayResult {
        fun onPaySuccess()
        fun onPayFail()
    }

    companion object {
        /** The Alipay call (blocking, off the main thread): order string in, result map out. */
        var alipay: (Activity, String) -> Map<String, String> = { activity, order -> PayTask(activity).payV2(order, true) }

        /** The pay password from the PayPassDialog (its 忘记密码 opens the setting screen with origin); a preset one is used as it is. */
        @JvmStatic
        fun askPassword(activity: Activity, preset: String, origin: String, onPassword: (String) -> Unit) {
            if (preset.isNotEmpty()) {
                onPassword(preset)
                return
            }
            val dialog = PayPassDialog(activity)
            dialog.payViewPass.setPayClickListener(object : PayPassView.OnPayClickListener {
                override fun onPassFinish(passContent: String, textView: TextView) {
                    dialog.dismiss()
                    onPassword(passContent)
                }

                override fun onPayClose() = dialog.dismiss()

                override fun onPayForget() {
                    dialog.dismiss()
                    activity.startActivity(Intent(activity, WithdrawPasswordSettingActivity::class.java).putExtra("origin", origin))
                }
            })
        }
    }

    private val repository = BaseRepository()

    fun executePay(
        activity: Activity, view: View, balance: String, money: String, serial: String,
        pay_type: String, origin: String, pay_pwd: String, result: PayResult
    ) {
        view.isEnabled = false
        CoroutineScope(Dispatchers.Main).launch {
            try {
                if (pay_type == "1") {
                    if ((balance.toFloatOrNull() ?: 0f) < (money.toFloatOrNull() ?: 0f)) {
                        CustomToast.show("绿叶币余额不足")
                        result.onPayFail()
                        return@launch
                    }
                    val pwd = call { repository.apiService.getPayPwd(mapOf()) }
                    if (pwd?.pay_password != 1) {
                        CustomToast.show("请先设置支付密码")
                        activity.startActivity(Intent(activity, WithdrawPasswordSettingActivity::class.java).putExtra("origin", origin))
                        return@launch
                    }
                    askPassword(activity, pay_pwd, origin) { password ->
                        CoroutineScope(Dispatchers.Main).launch {
                            // the outer finally has run by now: the button stays off until this payment answers
                            view.isEnabled = false
                            val paid = call { repository.apiService.getPayInfo(mapOf("id" to serial, "pay_type" to pay_type, "pay_pwd" to MD5Tool.encryptionStr(password))) }
                            if (paid != null) result.onPaySuccess() else result.onPayFail()
                            view.isEnabled = true
                        }
                    }
                } else {
                    val order = call { repository.apiService.getPayInfo(mapOf("id" to serial, "pay_type" to pay_type)) }
                    if (order == null) {
                        result.onPayFail()
                        return@launch
                    }
                    val answer = withContext(Dispatchers.IO) { alipay(activity, order.order_info) }
                    if (answer["resultStatus"] == "9000") result.onPaySuccess() else {
                        CustomToast.show("支付失败")
                        result.onPayFail()
                    }
                }
            } finally {
                view.isEnabled = true
            }
        }
    }

    /** Runs a request; a non-zero code or a network failure shows its message and gives null. */
    private suspend fun <T> call(request: suspend () -> BaseResponse<T>): T? = try {
        val response = withContext(Dispatchers.IO) { request() }
        if (response.code == Constant.SUCCESS) response.data else {
            CustomToast.show(response.msg ?: "")
            null
        }
    } catch (e: Exception) {
        CustomToast.show("网络异常")
        null
    }
}
