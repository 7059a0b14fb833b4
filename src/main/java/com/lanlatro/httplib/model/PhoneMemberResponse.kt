/*
 * Pairs a department name and id with an editable phone list.
 */
package com.lanlatro.httplib.model

class PhoneMemberResponse(var deptName: String, var deptId: String, var phoneList: MutableList<String> )
