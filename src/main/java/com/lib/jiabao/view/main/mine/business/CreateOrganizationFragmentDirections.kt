/*
 * Supplies the one argument-free navigation action, from the organization creation screen to the
 * submit result screen, as an ActionOnlyNavDirections.
 */
package com.lib.jiabao.view.main.mine.business

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lib.jiabao.R

class CreateOrganizationFragmentDirections private constructor() {
  companion object {
    fun createOrganizationFragmentToOrganizationSubmitResultFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.createOrganizationFragment_to_organizationSubmitResultFragment)
  }
}
