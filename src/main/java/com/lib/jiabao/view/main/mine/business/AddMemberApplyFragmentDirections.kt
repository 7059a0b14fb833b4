package com.lib.jiabao.view.main.mine.business

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.lib.jiabao.R

/**
 * Only the factory is exposed. The action has no arguments, so orgId and index travel in a Bundle
 * instead.
 */
class AddMemberApplyFragmentDirections private constructor() {
    companion object {
        fun addMemberApplyFragmentToSelectDepartFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.addMemberApplyFragment_to_selectDepartFragment)
    }
}
