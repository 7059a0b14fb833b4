package com.lib.jiabao.view.main.home

import android.content.Context
import android.content.Intent
import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseActivity

/**
 * Hosts the news tabs (InformationFragment) as a screen of its own, opened from the home tab's "more".
 */
class InformationActivity : NewBaseActivity() {

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, InformationActivity::class.java))
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_information

    override fun initView() {
        // There is no savedInstanceState check, so every call replaces whatever fl_information
        // holds with a new InformationFragment.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fl_information, InformationFragment())
            .commit()
    }
}
