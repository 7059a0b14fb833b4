/*
 * Pairs two day label strings with a list of time strings.
 */
package com.lanlatro.httplib.model

class TextileTimeResponse(var dayString: String,var chineseString: String,var timeArray:List<String>)
