/*
 * Wraps a list of member applications, each carrying customer, department and organization
 * identifiers.
 */
package com.lanlatro.httplib.model

class MemberApplyListResponse(val list: List<ListBean>) {
    /**
     * Unlike the other fields, selected is a var, defaults to false and can change after
     * construction.
     */
    class ListBean(val customer_id: String, val customer_name: String, val customer_phone: String, val dept_id: String,
                   val dept_name: String, val org_id: String, val org_name: String, val log_id: String, var selected:Boolean = false)
}
