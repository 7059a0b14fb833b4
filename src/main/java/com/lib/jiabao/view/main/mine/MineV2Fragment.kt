package com.lib.jiabao.view.main.mine

import android.content.Intent
import com.lib.jiabao.R
import com.lib.jiabao.modules.cardpackage.CardPackageActivity
import com.lib.jiabao.modules.cardpackage.scan.ScanQRCodeActivity
import com.lib.jiabao.view.main.mall.PublishAsideActivity
import com.lib.jiabao.view.main.mine.business.BusinessManagerActivity
import androidx.fragment.app.viewModels
import com.lib.jiabao.view.base.NewBaseFragment
import com.lib.jiabao.view.main.mine.viewmodel.MineViewModel
import com.lib.jiabao.view.main.order.MyOrderActivity
import kotlinx.android.synthetic.main.fragment_mine_v2.*

/**
 * The newer "mine" page: member level and growth value, daily sign-in, unread messages, and the entries to the
 * services: orders, card package, organizations, scanning and publishing an idle item. Shown inside
 * the logged-in mine tab (fragment_mine).
 */
class MineV2Fragment : NewBaseFragment() {

    // viewModels() ties the view model to this fragment, so it outlives view rebuilds but not the
    // fragment.
    private val mViewModel: MineViewModel by viewModels()

    companion object {
        /** Set on logout (MineDataActivity); the page drops the shown member data when next resumed. */
        private var loggedOut = false

        // Sets a companion flag, so it reaches any instance of this page; onResume clears it after
        // one use.
        fun quick() {
            loggedOut = true
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine_v2

    override fun initView() {
        tv_sign_in.setOnClickListener { mViewModel.submitSignIn() }
        tv_my_order.setOnClickListener { startActivity(Intent(requireContext(), MyOrderActivity::class.java)) }
        tv_card_package.setOnClickListener { CardPackageActivity.actionStart(requireContext()) }
        tv_organization.setOnClickListener { startActivity(Intent(requireContext(), BusinessManagerActivity::class.java)) }
        tv_scan.setOnClickListener { ScanQRCodeActivity.start(requireContext(), null) }
        tv_my_idle.setOnClickListener { PublishAsideActivity.actionStart(requireContext()) }
    }

    override fun initData() {
        mViewModel.mVipData.observe(this) {
            tv_level.text = it.level
            tv_group_value.text = it.group_value
            // Only the exact string "1" counts as signed in; any other value, null included,
            // leaves the button enabled.
            tv_sign_in.isEnabled = it.signed_in != "1"
            tv_sign_in.text = if (it.signed_in == "1") "已签到" else "签到"
        }
        // A sign-in answer triggers a fresh member fetch, so the button state and growth value
        // come from the server.
        mViewModel.mSignData.observe(this) { mViewModel.getVipInfo() }
    }

    override fun onResume() {
        super.onResume()
        if (loggedOut) {
            loggedOut = false
            tv_level.text = ""
            tv_group_value.text = ""
            // The return skips the member and unread requests on the resume right after logout.
            return
        }
        mViewModel.getVipInfo()
        mViewModel.getUnReadInfo()
    }
}
