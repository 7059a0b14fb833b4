/*
 * Hosts the organization management screens and keeps the current organization title and id in
 * process-wide companion fields.
 */
package com.lib.jiabao.view.main.mine.business

import com.lib.jiabao.R
import com.lib.jiabao.view.base.NewBaseActivity

class BusinessManagerActivity : NewBaseActivity() {
    companion object {
        var orgTitle = ""
        var orgId = ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_business_manager
    }

    override fun initView() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears both fields so no stale organization remains after this screen closes.
        orgId = ""
        orgTitle = ""
    }

}
