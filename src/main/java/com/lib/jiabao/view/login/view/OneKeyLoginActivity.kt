package com.lib.jiabao.view.login.view

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.lib.jiabao.R

/**
 * One-key (carrier) login screen; opened by NewBaseActivity on "login_out", HomeFragment and loginToNext.
 */
class OneKeyLoginActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_one_key_login)
    }
}
