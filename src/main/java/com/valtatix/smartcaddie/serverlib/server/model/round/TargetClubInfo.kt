/*
 * Serializable holder of three Long Seq fields, each zero when missing from decoded input.
 */
package com.valtatix.smartcaddie.serverlib.server.model.round

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TargetClubInfo(
    var telradexSeq: Long = 0,
    var outCourseSeq: Long = 0,
    var inCourseSeq: Long = 0
)
