/*
 * Carries two mutable lists of address entries, list and notList, with contact, region, coordinate
 * and label fields all typed as strings.
 */
package com.lanlatro.httplib.model.address

import java.io.Serializable

class AddressResponse(var list: MutableList<ListBean>, var notList: MutableList<ListBean>)
  : Serializable {

	/**
	 * Must stay Serializable along with the wrapper for the response to serialize; isClicked
	 * defaults to true, the other two flags to false.
	 */
	class ListBean(var id: String,
	               var block_id: String,
	               var defaults: String,
	               var phone: String,
	               var name: String,
	               var gender: String,
	               var zone_name: String,
	               var address: String,
	               var floor: String, var province: String, var city: String, var district: String, var street: String,
	               var community: String, var block_name: String, var longitude: String,
	               var latitude: String,
	               var code: String,
	               var labelName: String,
	               var labelId: String, var isClicked: Boolean = true,
										 var isShowTitle: Boolean = false,
	               var is_selected: Boolean = false) : Serializable
}
