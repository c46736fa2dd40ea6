/*
 * Holds a club info response for kotlinx serialization; every field is nullable, defaulting to
 * false or zero when absent.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfclubrequest

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep guards the class from shrinker removal or renaming.
 */
@Serializable
@Keep
data class RequestClubInfoResponse(
    var result: Boolean? = false,
    var clubSeq: Long? = 0,
    var clubType: Int? = 0,
    var clubId: Int? = 0,
    var distance: Float? = 0F,
    var loft: Float? = 0F,
    var activeYn: Int? = 0,
)
