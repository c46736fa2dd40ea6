/*
 * Serializable holder of four mutable Long sequence fields; zero defaults let decoding accept
 * input with missing keys.
 */
package com.valtatix.dorravel.serverlib.model.round

import kotlinx.serialization.Serializable

@Serializable
data class InCourseInfo(
    var telradexSeq: Long = 0,
    var inCourseSeq: Long = 0,
    var roundMemberSeq: Long = 0,
    var roundSeq: Long = 0,
)
