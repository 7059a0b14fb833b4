/*
 * Pairs a name with a count, both kept as strings.
 */
package com.lanlatro.httplib.model

data class DepartThrowDataResponse(
    /**分配给*/
    val name:String,
    /**分配客户数量*/
    val num:String

)
