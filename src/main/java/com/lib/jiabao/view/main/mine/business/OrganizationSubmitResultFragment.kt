/*
 * Shows a result screen with three controls: backIv, tv_back and tv_look. All three pop the back
 * stack to businessFragment, so they lead to the same place. The status bar is set to light mode
 * on white when the view is set up.
 */
package com.lib.jiabao.view.main.mine.business

import com.lib.jiabao.R
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.NewBaseFragment
import kotlinx.android.synthetic.main.organization_submit_result_fragment.*

class OrganizationSubmitResultFragment : NewBaseFragment() {
    override fun initView() {
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        backIv.setOnClickListener {
            // Passing false keeps businessFragment on the stack and removes only the screens above
            // it.
            NavHostFragment.findNavController(this).popBackStack(R.id.businessFragment, false)

        }
        tv_back.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack(R.id.businessFragment, false)
        }
        tv_look.setOnClickListener {
            NavHostFragment.findNavController(this).popBackStack(R.id.businessFragment, false)
        }
    }

    override fun getLayoutId(): Int = R.layout.organization_submit_result_fragment
}
