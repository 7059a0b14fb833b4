/*
 * Wraps the organizationInviteFragment_to_approvalResultFragment action ID in a NavDirections with
 * no arguments. The private constructor leaves only the companion factory.
 */
package com.lib.jiabao.view.main.mine.business

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.lib.jiabao.R

class OrganizationInviteFragmentDirections private constructor() {
  companion object {
    fun organizationInviteFragmentToApprovalResultFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.organizationInviteFragment_to_approvalResultFragment)
  }
}
