/*
 * Builds navigation directions for the three actions that leave the organization detail screen.
 * They are exposed only through a companion object, because the class itself has a private
 * constructor.
 */
package com.lib.jiabao.view.main.mine.business

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lib.jiabao.R

class BusinessDetailFragmentDirections private constructor() {
  companion object {
    /**
     * ActionOnlyNavDirections carries no arguments, so these cannot deliver orgId or title.
     */
    fun businessDetailFragmentToSubBusinessDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.businessDetailFragment_to_subBusinessDetailFragment)

    fun businessDetailFragmentToAddMemberApplyFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.businessDetailFragment_to_addMemberApplyFragment)

    fun businessDetailFragmentToThrowDataDetailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.businessDetailFragment_to_throwDataDetailFragment)
  }
}
