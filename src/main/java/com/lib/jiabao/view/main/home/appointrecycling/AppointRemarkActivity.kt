/*
 * The edit field starts with the "remarks" extra, and a counter tracks its length. Save returns
 * the trimmed text; back returns without a result.
 */
package com.lib.jiabao.view.main.home.appointrecycling

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseActivity
import kotlinx.android.synthetic.main.activity_appoint_remark.*

/**
 * Remarks for a booking. Opened with the current text under "remarks"; saving returns RESULT_OK
 * with the text under "remark" (at most MAX_LENGTH characters, the edit field's limit).
 */
class AppointRemarkActivity : NewBaseActivity() {

    companion object {
        const val MAX_LENGTH = 100
    }

    override fun getLayoutId(): Int = R.layout.activity_appoint_remark

    override fun initView() {
        super.initView()
        edit_remark.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // For example, 12 characters typed shows "12/100".
                tv_number.text = "${s?.length ?: 0}/$MAX_LENGTH"
            }
        })
        // Set after the watcher is added, so the counter also shows the starting length.
        edit_remark.setText(intent.getStringExtra("remarks") ?: "")
        setOnClickListeners(backIv, tv_save)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // No setResult here, so the caller gets RESULT_CANCELED and keeps its remark.
            R.id.backIv -> finish()
            R.id.tv_save -> {
                // Trimmed, so a remark of only spaces comes back empty.
                setResult(RESULT_OK, Intent().putExtra("remark", edit_remark.text.toString().trim()))
                finish()
            }
        }
    }
}
