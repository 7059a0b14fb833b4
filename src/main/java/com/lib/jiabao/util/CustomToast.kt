package com.lib.jiabao.util

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lib.jiabao.R
import com.lib.jiabao.engine.MainApplication

/**
 * The app's own toast: a dark rounded box in the middle of the screen, optionally with an icon
 * above the text (the success tick unless another is given).
 */
object CustomToast {

    fun show(msg: String) {
        show(msg, false)
    }

    fun show(msg: String, showIcon: Boolean, iconRes: Int = R.mipmap.toast_success_icon) {
        // Uses the application context, so no screen is needed to show it.
        val context = MainApplication.getAppContext()
        val view = LayoutInflater.from(context).inflate(R.layout.toast_custom, null)
        // Throws if toast_custom lacks the toast_text or toast_icon id.
        view.findViewById<TextView>(R.id.toast_text)!!.text = msg
        val icon = view.findViewById<ImageView>(R.id.toast_icon)!!
        icon.visibility = if (showIcon) View.VISIBLE else View.GONE
        // The icon image matters only when the icon is visible.
        if (showIcon) icon.setImageResource(iconRes)
        val toast = Toast(context)
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
