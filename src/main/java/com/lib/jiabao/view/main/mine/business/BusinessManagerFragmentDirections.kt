/*
 * Builds argument-free NavDirections for the three actions leaving the business list screen: to
 * organization creation, to the organization invite screen and to the business detail screen. Each
 * one wraps its action id in an ActionOnlyNavDirections.
 */
package com.lib.jiabao.view.main.mine.business

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lib.jiabao.R

class BusinessManagerFragmentDirections private constructor() {
  companion object {
    fun businessFragmentToCreateOrganizationFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.businessFragment_to_createOrganizationFragment)

    fun businessFragmentToOrganizationInviteFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.businessFragment_to_organizationInviteFragment)

    fun businessFragmentToBusinessDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.businessFragment_to_businessDetailFragment)
  }
}
