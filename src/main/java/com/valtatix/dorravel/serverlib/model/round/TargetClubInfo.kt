/*
 * Serializable holder of three Long sequence values, each defaulting to zero when omitted.
 */
package com.valtatix.dorravel.serverlib.model.round

import kotlinx.serialization.Serializable

@Serializable
data class TargetClubInfo(
    var telradexSeq: Long = 0,
    var outCourseSeq: Long = 0,
    var inCourseSeq: Long = 0
)
