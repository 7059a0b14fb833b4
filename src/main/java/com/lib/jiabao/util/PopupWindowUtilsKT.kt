/*
 * Manages one PopupWindow reference that every method reads or replaces. A caller either inflates
 * a layout with getPopupWindow and then shows it with initPopAnimaRefund, or calls setCancelOrder.
 * setCancelOrder builds, wires and shows a full-screen cancel-reason list. The chosen reason is
 * passed to the caller's callback, and then the window closes. Building a new window overwrites
 * the reference without dismissing the previous one.
 */
package com.lib.jiabao.util

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lib.jiabao.R
import com.lib.jiabao_w.modules.order.adapter.CancelReasonAdapter

class PopupWindowUtilsKT(val context: Context) {
    private var currentPosition = 0
    var popupWindow: PopupWindow? = null
    private var childCurrentPosition = -1


    /**
     * The reference is cleared only if the window is showing. dismiss() below keeps it, so the
     * same window can be shown again.
     */
    fun closePopupWindow() {
        if (popupWindow?.isShowing == true) {
            popupWindow!!.dismiss()
            popupWindow = null
        }
    }


    /** Inflates [layoutId] as the content of a new bottom popup and returns it. */
    fun getPopupWindow(layoutId: Int): View {
        val view = LayoutInflater.from(context).inflate(layoutId, null)
        // The fourth argument makes the window focusable, so it takes key and touch focus from the
        // activity. It fills the width and wraps its content's height.
        popupWindow = PopupWindow(view, ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT, true)
        return view
    }

    /** Shows the popup made by [getPopupWindow] at the bottom of [parent]'s window (refund reasons). */
    fun initPopAnimaRefund(parent: View, popView: View) {
        // The safe calls mean nothing is shown unless getPopupWindow created a window first.
        popupWindow?.isOutsideTouchable = true
        popupWindow?.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
    }

    fun dismiss() {
        popupWindow?.dismiss()
    }

    fun setCancelOrder(
        activity: Activity?,
        selectIndex: Int,
        reasonList: List<String?>?,
        block:(cancel:String,index:Int)->Unit
    ): View {
        // Both positions are reset every time the dialog is rebuilt.
        currentPosition = 0
        childCurrentPosition = -1
        // The window fills the whole screen, so its content covers the page beneath it.
        popupWindow = PopupWindow(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT
        )
        val cancelOrder: View = LayoutInflater.from(context).inflate(R.layout.popwindow_cancel_order, null)
        popupWindow!!.isFocusable = true // 设置可以点击
        popupWindow!!.isTouchable = true

        popupWindow!!.isOutsideTouchable = false // 设置外部点击不关闭pw窗口
        popupWindow!!.contentView = cancelOrder // 设置pw中显示的View
        // ADJUST_RESIZE lets the window shrink when the soft keyboard opens instead of being
        // covered by it.
        popupWindow!!.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        cancelOrder.findViewById<View>(com.calnevik.modulebase.R.id.close).setOnClickListener {
            popupWindow!!.dismiss()
        }
        // With a null or empty list, no adapter or btnAdd handler is set, and only the close view
        // dismisses the window.
        if (reasonList!=null && reasonList.isNotEmpty()) {
            val list_cancel_order = cancelOrder.findViewById<RecyclerView>(R.id.list_cancel_order)
            list_cancel_order.layoutManager = LinearLayoutManager(context)
            val cancelReasonAdapter = CancelReasonAdapter(reasonList, selectIndex)
            // 选中取消原因后回调并关闭弹窗
            cancelReasonAdapter.setOnItemClickListener { _, _, position ->
                cancelReasonAdapter.notifyDataSetChanged()
                // A null reason is passed as an empty string, together with its index in
                // reasonList.
                block(reasonList[position] ?: "", position)
                popupWindow!!.dismiss()
            }
            cancelOrder.findViewById<View>(R.id.btnAdd).setOnClickListener {
                popupWindow!!.dismiss()
            }
            list_cancel_order.adapter = cancelReasonAdapter
        }
        // 触摸弹窗内容时收起软键盘
        cancelOrder.setOnTouchListener { _, _ ->
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(cancelOrder.windowToken, 0)
            // Returning false leaves the touch unconsumed, so child views still receive it after
            // the keyboard is hidden.
            false
        }
        // The activity's decor view is used as the anchor; with BOTTOM gravity the window sits at the
        // bottom of the screen.
        val anchor: View = activity?.window?.decorView
            ?: (context as? Activity)?.window?.decorView
            ?: cancelOrder
        popupWindow!!.showAtLocation(anchor, Gravity.BOTTOM, 0, 0)
        // The inflated content is returned so the caller can adjust other views in it.
        return cancelOrder
    }


}
