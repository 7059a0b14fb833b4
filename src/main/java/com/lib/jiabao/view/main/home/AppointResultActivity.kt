/*
 * Shows the confirmation screen after an order is submitted. It reads an origin code from the
 * launching intent to choose the message and the order-list tab that the look button opens. origin
 * is set in initView and read again in onClick, so clicks depend on initView having run first.
 */
package com.lib.jiabao.view.main.home

import android.content.Intent
import android.view.View
import android.widget.TextView

import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseActivity
import com.lib.jiabao.view.main.MainActivity
import com.lib.jiabao.view.main.order.MyOrderActivity
import com.noober.background.view.BLTextView

class AppointResultActivity : NewBaseActivity() {

    /**
     * Defaults to "1", but initView overwrites it. A missing extra becomes the string "null",
     * which matches no branch, so it gets the long message and order type 3.
     */
    private var origin = "1"


    override fun getLayoutId(): Int = R.layout.activity_appoint_result

    override fun initView() {
        super.initView()
        origin = intent.getStringExtra("origin").toString()
        val views = arrayOf<View>(
            findViewById(R.id.backIv),
            findViewById(R.id.backTv),
            findViewById<BLTextView>(R.id.lookTv),
        )
        setOnClickListeners(*views)

        if (origin == "3") {
            findViewById<TextView>(R.id.result_text).text = "你的订单已提交成功"
        } else {
            findViewById<TextView>(R.id.result_text).text =
                "你的订单已提交成功\n回收管家会在48小时内联系你，请保持手机畅通"
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.backIv -> {
                finish()
            }
            R.id.backTv -> {
                val intent = Intent(this, MainActivity::class.java)
                // CLEAR_TOP drops activities stacked above an existing MainActivity instead of
                // adding another copy on top.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                finish()
            }
            R.id.lookTv -> {
                // Origins "1" and "3" open the order list with type 2. Every other origin, such as
                // "2", opens it with type 3.
                if (origin == "1" || origin == "3") {
                    val intent = Intent(this, MyOrderActivity::class.java)
                    intent.putExtra("type", 2)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, MyOrderActivity::class.java)
                    intent.putExtra("type", 3)
                    startActivity(intent)
                }

                finish()
            }
            else -> {}
        }
    }
}
