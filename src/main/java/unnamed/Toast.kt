package unnamed

import com.lib.jiabao.util.ToastTools

/*
 * The top-level toast helpers that screens import as `unnamed.showToast`.
 */

/** Shows this text as a short toast: `"请填写标题".showToast()`. */
@JvmName("showToastOf")
fun String.showToast() = ToastTools.showToast(this)

/**
 * On the JVM this and the extension both take one String. The extension is therefore named
 * showToastOf, so the two don't clash.
 */
fun showToast(msg: String) = ToastTools.showToast(msg)
