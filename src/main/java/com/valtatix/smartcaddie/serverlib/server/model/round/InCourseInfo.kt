/*
 * Serializable record of Long sequence ids, each defaulting to 0, linking an in-course entry to
 * its round and round member.
 */
package com.valtatix.smartcaddie.serverlib.server.model.round

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class InCourseInfo(
    var telradexSeq: Long = 0L,
    var inCourseSeq: Long = 0L,
    var roundMemberSeq: Long = 0L,
    var roundSeq: Long = 0L,
)
