package com.lib.jiabao.ui.payPswDialog

import android.app.Activity
import android.app.Dialog
import com.lib.jiabao.R

/**
 * Bottom dialog holding a PayPassView; it shows itself when built, as its callers never call show().
 */
class PayPassDialog(activity: Activity) {

    private val dialog = Dialog(activity, R.style.dialog)

    val payViewPass: PayPassView = PayPassView(activity)

    init {
        dialog.setContentView(payViewPass)
        // The dialog is on screen once the constructor returns; callers set the listener on
        // payViewPass afterwards.
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
