/*
 * Hosts the ID card authentication screens and holds the type that decides how
 * IdCardAuthenticationFragment handles a result; actionStart launches it with that type, which is
 * empty by default.
 */
package com.lib.jiabao.modules.authentication

import android.content.Context
import android.content.Intent
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao.R

class IdCardAuthenticationNavActivity : BaseCommonActivity() {

    var type: String = ""

    override fun getLayoutID(): Int = R.layout.activity_nav_authentication

    override fun initView() {
        // An absent extra gives null, which toString turns into the non-empty text "null".
        type = intent.getStringExtra("type").toString()
    }

    companion object {
        const val AUTHENTICATION_WAIT = "0"
        const val AUTHENTICATION_SUCCESS = "1"

        fun actionStart(context: Context, type: String = "") {
            context.startActivity(
                Intent(context,IdCardAuthenticationNavActivity::class.java)
                .putExtra("type", type)
            )
        }
    }
}
