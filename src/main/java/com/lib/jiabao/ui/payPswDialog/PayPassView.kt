/*
 * Inflates the pay password layout into itself and routes its three controls to one
 * OnPayClickListener. A completed entry goes to onPassFinish, the close text to onPayClose and the
 * forgot text to onPayForget. Events that come before setPayClickListener is called are dropped,
 * because the listener is still null then.
 */
package com.lib.jiabao.ui.payPswDialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.lib.jiabao.R

/**
 * The pay password panel: 6-digit entry, close and "forgot password"; reports to its
 * OnPayClickListener.
 */
class PayPassView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnPayClickListener {
        /**
         * The TextView passed along is the forgot-password text, so the receiver can act on it
         * after the code is entered.
         */
        fun onPassFinish(passContent: String, textView: TextView)
        fun onPayClose()
        fun onPayForget()
    }

    private var payClickListener: OnPayClickListener? = null

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's children become this LinearLayout's children, and
        // the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_pay_pass, this, true)
        val tvForget = findViewById<TextView>(R.id.tv_pay_forget)
        // Adds the password variation to number input so the typed digits are masked.
        findViewById<PasswordInputView>(R.id.pay_pass_input).inputType =
            android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        findViewById<PasswordInputView>(R.id.pay_pass_input).setInputListener(object : PasswordInputView.InputListener {
            override fun onInputCompleted(code: String) {
                payClickListener?.onPassFinish(code, tvForget)
            }
        })
        findViewById<TextView>(R.id.tv_pay_close).setOnClickListener { payClickListener?.onPayClose() }
        tvForget.setOnClickListener { payClickListener?.onPayForget() }
    }

    fun setPayClickListener(listener: OnPayClickListener) {
        payClickListener = listener
    }
}
