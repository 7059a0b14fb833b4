/*
 * Builds navigation actions for the three destinations that the department detail screen can
 * reach, and none of these actions carries arguments.
 */
package com.lib.jiabao.view.main.mine.business

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.lib.jiabao.R

/**
 * The constructor is private, so only the companion's factories are used. Callers that need
 * arguments pass a Bundle themselves, as the fragment does.
 */
class SubBusinessDetailFragmentDirections private constructor() {
  companion object {
    fun subBusinessDetailFragmentToAddMemberFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.subBusinessDetailFragment_to_addMemberFragment)

    fun subBusinessDetailFragmentToAddSubDepartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.subBusinessDetailFragment_to_addSubDepartFragment)

    fun subBusinessDetailFragmentToMemberInfoFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.subBusinessDetailFragment_to_memberInfoFragment)
  }
}
