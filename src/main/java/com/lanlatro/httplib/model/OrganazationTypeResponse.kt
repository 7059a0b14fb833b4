/*
 * Wraps a list of type entries, each pairing an id with from_name.
 */
package com.lanlatro.httplib.model

class OrganazationTypeResponse(val list: List<ListBean>) {

    class ListBean(val from_name: String, val id: String)
}
