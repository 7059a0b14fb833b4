/*
 * Supplies NavDirections for the two actions leaving the member-adding screen. Neither carries
 * arguments, unlike the Bundles the fragment builds itself.
 */
package com.lib.jiabao.view.main.mine.business

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lib.jiabao.R

class PhoneAddMemberFragmentDirections private constructor() {
  companion object {
    fun phoneAddMemberFragmentToSelectDepartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.phoneAddMemberFragment_to_selectDepartFragment)

    fun phoneAddMemberFragmentToApprovalResultFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.phoneAddMemberFragment_to_approvalResultFragment)
  }
}
