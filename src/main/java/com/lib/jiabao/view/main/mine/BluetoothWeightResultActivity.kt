/*
 * Screen with two modes chosen by the origin intent extra: a tip image titled as a usage
 * introduction, or a success panel titled as a submission result. The back icon closes it.
 */
package com.lib.jiabao.view.main.mine

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseActivity

class BluetoothWeightResultActivity : NewBaseActivity() {
    override fun initView() {
        super.initView()

        // A missing extra becomes the string "null", so any value other than "1" shows the result
        // mode.
        if (intent.getStringExtra("origin").toString() == "1") {
            findViewById<ImageView>(R.id.iv_tip).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_success).visibility = View.GONE
            findViewById<TextView>(R.id.tv_title).text = "使用介绍"
        } else {
            findViewById<ImageView>(R.id.iv_tip).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_success).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_title).text = "提交结果"
        }
        findViewById<ImageView>(R.id.backIv).setOnClickListener {
            finish()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bluetooth_weight_result
    }
}
