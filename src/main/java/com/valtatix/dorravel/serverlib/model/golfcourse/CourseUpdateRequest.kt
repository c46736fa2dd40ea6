package com.valtatix.dorravel.serverlib.model.golfcourse

import kotlinx.serialization.Serializable

/**
 * Absent keys decode as 0 or null, so telradexSeq 0L cannot be told from an omitted one.
 */
@Serializable
data class CourseUpdateRequest(
    var telradexSeq: Long = 0L,
    var holeYn: Int = 0,
    var imageryYn: Int = 0,
    var otherYn: Int = 0,
    var description: String? = null
)
