/*
 * Wraps the memberInfoFragment_to_selectDepartFragment action ID in an argument-free
 * NavDirections. The private constructor leaves the companion factory as the only way to reach it.
 */
package com.lib.jiabao.view.main.mine.business

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.lib.jiabao.R

class MemberInfoFragmentDirections private constructor() {
  companion object {
    fun memberInfoFragmentToSelectDepartFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.memberInfoFragment_to_selectDepartFragment)
  }
}
