/*
 * Read-only pair holding an ecs_code and a phone, both as Strings.
 */
package com.lanlatro.httplib.model

class OrgQrcodeResponse(val ecs_code: String, val phone: String)
