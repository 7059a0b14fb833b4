/*
 * Only a shell: initView sets nothing up, so everything on screen comes from
 * activity_card_package, and actionStart opens it without extras.
 */
package com.lib.jiabao.modules.cardpackage

import android.content.Context
import android.content.Intent
import com.calnevik.modulebase.base.BaseCommonActivity
import com.lib.jiabao.R

/**
 * 卡包: hosts the card package navigation graph (CardPackageFragment, then CardHistoryFragment).
 */
class CardPackageActivity : BaseCommonActivity() {

    override fun getLayoutID(): Int = R.layout.activity_card_package

    override fun initView() {
    }

    companion object {
        fun actionStart(context: Context) {
            context.startActivity(Intent(context, CardPackageActivity::class.java))
        }
    }
}
