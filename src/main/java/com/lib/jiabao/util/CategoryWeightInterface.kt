/*
 * Single-method callback contract: implementers receive an id string and return nothing.
 */
package com.lib.jiabao.util

interface CategoryWeightInterface {
    fun statisticsWeightResult(id:String)
}
