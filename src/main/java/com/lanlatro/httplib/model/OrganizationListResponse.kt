/*
 * Wraps a list of organization entries. Only the nested ListBean is Serializable, so a single
 * entry can be serialized on its own while the wrapper cannot.
 */
package com.lanlatro.httplib.model

import java.io.Serializable

class OrganizationListResponse(val list: List<ListBean>) {

    class ListBean(val create_from: String, val id: String, val name: String, val status: String, val type_id: String,
                   val type_name: String, val code: String, val province: String, val city: String, val district: String, val address: String) : Serializable
}
