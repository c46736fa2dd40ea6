/*
 * Holds one club's info response as a serializable data class, with defaults for each field.
 */
package com.valtatix.dorravel.serverlib.model.golfclubrequest

import kotlinx.serialization.Serializable

/**
 * Fields missing from the input take these defaults; only the nullable ones accept an explicit
 * null.
 */
@Serializable
data class RequestClubInfoResponse(
    var result: Boolean? = false,
    var clubSeq: Long = 0,
    var clubType: Int? = 0,
    var clubId: Int = 0,
    var distance: Float? = 0f,
    var loft: Float? = 0f,
    var activeYn: Int? = 0,
)
