/*
 * Mutable holder that pairs an id with its parent_id and a Boolean flag.
 */
package com.lanlatro.httplib.model

class ParentAddNumberResponse(var parent_id: String, var id: String, var flag: Boolean)
