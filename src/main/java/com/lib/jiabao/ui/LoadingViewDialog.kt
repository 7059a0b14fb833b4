package com.lib.jiabao.ui

import android.app.Activity
import android.app.Dialog
import com.lib.jiabao.R

/**
 * A loading dialog owned by one screen: beginLoading shows it over the activity, dismissLoading
 * closes it.
 */
class LoadingViewDialog {
    private var dialog: Dialog? = null

    val isShowing: Boolean
        get() = dialog?.isShowing == true

    fun beginLoading(activity: Activity) {
        // A second call while showing keeps the current dialog instead of stacking another.
        if (isShowing) return
        dialog = Dialog(activity, R.style.dialog).apply {
            setContentView(R.layout.dialog_loading_progress)
            // Back cannot close it; only dismissLoading does.
            setCancelable(false)
            show()
        }
    }

    fun dismissLoading() {
        // Does nothing when no dialog exists.
        dialog?.dismiss()
        dialog = null
    }
}
