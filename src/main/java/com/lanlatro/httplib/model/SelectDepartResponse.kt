/*
 * Wraps a list of department entries.
 */
package com.lanlatro.httplib.model

class SelectDepartResponse(
    val list: List<ListBean>
) {
    /**
     * Only selected is mutable; it starts false.
     */
    class ListBean(
        val dept_id: String,
        val dept_name: String,
        val have_child: String,
        val parent_id: String,
        val user_num: String,
        var selected:Boolean = false
    )
}
