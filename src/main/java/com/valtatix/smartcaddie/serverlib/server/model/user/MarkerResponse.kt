/*
 * Serializable marker reply where result defaults to 0 and markerNo and registDate default to
 * null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.user

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MarkerResponse(var result: Int? = 0,
                          var markerNo: String? = null,
                          var registDate: String? = null)
