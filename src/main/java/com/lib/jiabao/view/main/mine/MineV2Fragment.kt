package com.lib.jiabao.view.main.mine

import com.lib.jiabao.R
import androidx.fragment.app.viewModels
import com.lib.jiabao.view.base.NewBaseFragment
import com.lib.jiabao.view.main.mine.viewmodel.MineViewModel
import kotlinx.android.synthetic.main.fragment_mine_v2.*

/**
 * The newer "mine" page: member level and growth value, daily sign-in, and the loads the page
 * shows (growth tasks, my idle goods, service area, unread messages).
 */
class MineV2Fragment : NewBaseFragment() {

    private val mViewModel: MineViewModel by viewModels()

    companion object {
        /** Set on logout (MineDataActivity); the page drops the shown member data when next resumed. */
        private var loggedOut = false

        fun quick() {
            loggedOut = true
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine_v2

    override fun initView() {
        tv_sign_in.setOnClickListener { mViewModel.submitSignIn() }
    }

    override fun initData() {
        mViewModel.mVipData.observe(this) {
            tv_level.text = it.level
            tv_group_value.text = it.group_value
            tv_sign_in.isEnabled = it.signed_in != "1"
            tv_sign_in.text = if (it.signed_in == "1") "已签到" else "签到"
        }
        mViewModel.mSignData.observe(this) { mViewModel.getVipInfo() }
    }

    override fun onResume() {
        super.onResume()
        if (loggedOut) {
            loggedOut = false
            tv_level.text = ""
            tv_group_value.text = ""
            return
        }
        mViewModel.getVipInfo()
        mViewModel.getGrowUpInfo()
        mViewModel.getMyIdle()
        mViewModel.queryServiceArea()
        mViewModel.getUnReadInfo()
    }
}
