/*
 * Data class over DepartInfoResponse entries, so equals and hashCode compare the whole list.
 */
package com.lanlatro.httplib.model

data class OrganizationFrameResponse(val list: List<DepartInfoResponse>)
