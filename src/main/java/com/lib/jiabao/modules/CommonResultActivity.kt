/*
 * Shows a one-off result screen whose title, picture, message and button label all come from the
 * extras that actionStart puts on the intent. Both the button and the back arrow just finish the
 * activity, so the page keeps no state and returns the user to the screen that started it.
 */
package com.lib.jiabao.modules

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseActivity

/**
 * Result page of an operation (e.g. a withdrawal): title, picture, message and one button that
 * closes it.
 */
class CommonResultActivity : NewBaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_common_result

    override fun initView() {
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra(TITLE)
        // A missing image extra falls back to resource id 0.
        findViewById<ImageView>(R.id.iv_result).setImageResource(intent.getIntExtra(IMG, 0))
        findViewById<TextView>(R.id.tv_result).text = intent.getStringExtra(MSG)
        val button = findViewById<TextView>(R.id.tv_button)
        button.text = intent.getStringExtra(BUTTON)
        button.setOnClickListener { finish() }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
    }

    companion object {
        private const val TITLE = "title"
        private const val IMG = "img"
        private const val MSG = "msg"
        private const val BUTTON = "button"

        /**
         * The four extra keys are private, so this is the only way to fill the screen; imgRes must
         * be a drawable resource id.
         */
        fun actionStart(context: Context, title: String, imgRes: Int, msg: String, buttonContent: String) {
            context.startActivity(
                Intent(context, CommonResultActivity::class.java).putExtra(TITLE, title).putExtra(IMG, imgRes)
                    .putExtra(MSG, msg).putExtra(BUTTON, buttonContent)
            )
        }
    }
}
