/*
 * Shows the verdict of the real-name check from the "result" argument. The literal "success" gives
 * the success text and hides the reason line. Any other value, or none, gives the failure text
 * with that value as the reason. The finish button closes the host activity.
 */
package com.lib.jiabao.modules.authentication

import android.view.View
import com.calnevik.modulebase.base.BaseCommonFragment
import com.lib.jiabao.R
import kotlinx.android.synthetic.main.fragment_authentication_result.view.*

/**
 * End of the real-name flow: "result" is "success" or the server's reason for refusing.
 */
class AuthenticationResultFragment : BaseCommonFragment() {

    override fun getLayoutID(): Int = R.layout.fragment_authentication_result

    override fun initView() {
        val result = arguments?.getString("result")
        if (result == "success") {
            fragmentView.text_result.text = "认证成功"
            fragmentView.text_reason.visibility = View.GONE
        } else {
            fragmentView.text_result.text = "认证失败"
            fragmentView.text_reason.text = result
        }
    }

    override fun onViewClick() {
        fragmentView.btn_finish.setOnClickListener { requireActivity().finish() }
    }
}
