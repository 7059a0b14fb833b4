/*
 * Shows the outcome of an organization approval, with the success or refusal icon and label chosen
 * by the "result_type" argument. Both the back icon and an always-enabled back-press callback call
 * onBackEventDeal, so the default back behaviour is replaced. The destination it pops to depends
 * on the "type" argument.
 */
package com.lib.jiabao.view.main.mine.business

import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.lib.jiabao.R
import com.lib.jiabao.util.navigation.NavHostFragment
import com.lib.jiabao.util.statusbar.StatusBarUtil
import com.lib.jiabao.view.base.NewBaseFragment

class ApprovalResultFragment : NewBaseFragment() {

    /**
     * Selects the back target: "1" returns to businessFragment and "2" to
     * subBusinessDetailFragment.
     */
    var type:String="1"
    override fun getLayoutId(): Int {
        return R.layout.approval_result_fragment
    }

    override fun initView() {
        StatusBarUtil.statusBarLightMode(requireActivity())
        StatusBarUtil.setStatusBarColor(requireActivity(), R.color.white)
        val result_type = arguments?.getString("result_type")
        type=arguments?.getString("type").toString()
        // Only the exact value "1" counts as success; null or any other value shows the refusal
        // state.
        if (result_type == "1") {
            requireView().findViewById<ImageView>(R.id.iv_result).setImageResource(R.mipmap.organization_result_icon)
            requireView().findViewById<TextView>(R.id.tv_submit_status).text = "邀请成功"
        } else {
            requireView().findViewById<ImageView>(R.id.iv_result).setImageResource(R.mipmap.organization_refuse_icon)
            requireView().findViewById<TextView>(R.id.tv_submit_status).text = "已拒绝"
        }

        requireView().findViewById<ImageView>(R.id.backIv).setOnClickListener {
            onBackEventDeal()
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackEventDeal()
                }
            }
        )
    }


    /**
     * popBackStack with inclusive false leaves the named destination on top of the stack. For any
     * other type value neither branch runs, so a back press leaves this screen in place.
     */
    fun onBackEventDeal() {
        if (type=="1") {
            NavHostFragment.findNavController(this)
                .popBackStack(R.id.businessFragment, false)
        }else if(type=="2"){
            NavHostFragment.findNavController(this)
                .popBackStack(R.id.subBusinessDetailFragment, false)
        }
    }
}
