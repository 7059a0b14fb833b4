/*
 * Wraps a mutable list of address labels, each unselected by default.
 */
package com.lanlatro.httplib.model.address

class AddressLabelResponse(var list: MutableList<LabelBean>) {

	class LabelBean(var id: String, var label_name: String, var isSelect: Boolean = false)
}
