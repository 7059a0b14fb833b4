package com.lib.jiabao.view.main.home.appointrecycling

import androidx.lifecycle.Observer
import com.calnevik.modulebase.bus.LiveDataBus
import com.lanlatro.httplib.model.LargeResultResponse
import com.lib.jiabao.util.alipay.PayUtils
import kotlinx.android.synthetic.main.activity_large_recycler_order.*

/**
 * Handles the answer of /customer/big-order/submit: an order with nothing to pay goes straight to
 * the result screen; otherwise it is paid with green money (origin "2": the booking flow), and
 * "refresh_ui" tells the screen whether the payment went through.
 */
class SubmitDataObserver(private val activity: LargeRecyclerOrderActivity) : Observer<LargeResultResponse> {
    override fun onChanged(t: LargeResultResponse?) {
        // A null answer is dropped without posting "refresh_ui", so the screen gets no update for
        // it.
        if (t == null) return
        // A pay_money that does not parse counts as zero. "0.00" or "" skips payment and reports
        // success straight away.
        if ((t.pay_money.toFloatOrNull() ?: 0f) <= 0f) {
            LiveDataBus.get().with("refresh_ui").postValue(true)
            return
        }
        activity.payUtils.executePay(activity, activity.tv_pay, activity.green_price, t.pay_money, t.serial, "1", "2", "",
            object : PayUtils.PayResult {
                override fun onPaySuccess() {
                    // Success and failure share one bus key, and only the boolean tells them
                    // apart.
                    LiveDataBus.get().with("refresh_ui").postValue(true)
                }

                override fun onPayFail() {
                    LiveDataBus.get().with("refresh_ui").postValue(false)
                }
            })
    }
}
