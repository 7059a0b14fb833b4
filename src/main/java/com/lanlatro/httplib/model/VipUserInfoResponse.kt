/*
 * Plain class of six mutable strings, so equality is by reference, not by value.
 */
package com.lanlatro.httplib.model

class VipUserInfoResponse (
    var group_value: String,
    var level: String,
    var level_roup_value: String,
    var signed_in: String,
    var member_rule: String,
    var roster_type: String
)
