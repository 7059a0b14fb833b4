/*
 * Read-only location record whose distances and coordinates arrive as Strings and need parsing.
 */
package com.lanlatro.httplib.model

class LocationPointInfoResponse(val startWeight: String, val blockDistance: String, val mallName: String,
                                val mallDistance: String, val mallLongitude: String, val mallLatitude: String)
