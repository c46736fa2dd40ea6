/*
 * Serializable response holding an integer result (default 0), a marker number and registDate.
 */
package com.valtatix.dorravel.serverlib.model.user

import kotlinx.serialization.Serializable

@Serializable
data class MarkerResponse(
    var result: Int? = 0,
    var markerNo: String? = null,
    var registDate: String? = null
)
