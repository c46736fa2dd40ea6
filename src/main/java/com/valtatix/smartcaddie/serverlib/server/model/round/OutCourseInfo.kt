/*
 * Serializable counterpart of InCourseInfo for out-course entries; its four Long sequence ids all
 * default to 0.
 */
package com.valtatix.smartcaddie.serverlib.server.model.round

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class OutCourseInfo(
    var telradexSeq: Long = 0L,
    var outCourseSeq: Long = 0L,
    var roundMemberSeq: Long = 0L,
    var roundSeq: Long = 0L,
)
