/*
 * Navigation directions for the card package graph: the action takes no arguments, so an
 * ActionOnlyNavDirections wrapping its id is all navigate needs.
 */
package com.lib.jiabao.modules.cardpackage

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.lib.jiabao.R

/**
 * Actions out of CardPackageFragment in nav_card_package.
 */
class CardPackageFragmentDirections private constructor() {
  companion object {
    fun actionCardPackageFragmentToCardHistoryFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_cardPackageFragment_to_cardHistoryFragment)
  }
}
