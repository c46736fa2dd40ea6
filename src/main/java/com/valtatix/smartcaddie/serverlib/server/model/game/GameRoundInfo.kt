/*
 * Holds a round's in and out course details, tee name, date and member list as a mutable record
 * that kotlinx.serialization can encode and decode.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so the record can be built with no arguments and decoded when keys
 * are missing; the nullable strings default to empty, and roundMemberList defaults to a
 * one-element list holding 0, not an empty list.
 */
@Keep
@Serializable
data class GameRoundInfo(
    var appId: Int = 0,
    var externalLogSeq: Long = 0L,
    var telradexNameEng: String? = "",
    var telradexNameLocal: String? = "",
    var telradexSeq: Long = 0L,
    var inCourseHoleCnt: Int = 0,
    var inCourseNameEng: String? = "",
    var inCourseNameLocal: String? = "",
    var inCourseSeq: Long = 0L,
    var isCustom: Int = 0,
    var migScoreKey: Int = 0,
    var outCourseHoleCnt: Int = 0,
    var outCourseNameEng: String? = "",
    var outCourseNameLocal: String? = "",
    var outCourseSeq: Long = 0L,
    var requestSeq: Long = 0L,
    var roundDate: Long = 0L,
    var roundMemberList: List<Int>? = listOf(0),
    var roundSeq: Long = 0L,
    var teeName: String? = ""
)
