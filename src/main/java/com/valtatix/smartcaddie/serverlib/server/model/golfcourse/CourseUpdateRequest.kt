/*
 * Serializable request with a telradexSeq, three Int fields and an optional description, all
 * defaulting to zero or null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CourseUpdateRequest(
    var telradexSeq: Long = 0L,
    var holeYn: Int = 0,
    var imageryYn: Int = 0,
    var otherYn: Int = 0,
    var description: String? = null
)
