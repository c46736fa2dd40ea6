/*
 * Same shape as InCourseInfo, but with outCourseSeq in place of inCourseSeq; omitted keys decode
 * as zero.
 */
package com.valtatix.dorravel.serverlib.model.round

import kotlinx.serialization.Serializable

@Serializable
data class OutCourseInfo(
    var telradexSeq: Long = 0,
    var outCourseSeq: Long = 0,
    var roundMemberSeq: Long = 0,
    var roundSeq: Long = 0,
)
