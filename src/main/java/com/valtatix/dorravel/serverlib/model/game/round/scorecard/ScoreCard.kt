package com.valtatix.dorravel.serverlib.model.game.round.scorecard

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * A round's scorecard as the server returns it for a photo score request (the smartcaddie model's
 * fields).
 */
@Keep
@Serializable
data class ScoreCard(
    var telradexSeq: Long = 0,
    var roundSeq: Long = 0,
    var roundMemberSeq: Long = 0,
    var telradexNameEng: String? = null,
    var telradexNameLocal: String? = null,
    var outCourseHoleCnt: Int? = 0,
    var outCourseNameEng: String? = null,
    var outCourseNameLocal: String? = null,
    var outCourseSeq: Int = 0,
    var inCourseHoleCnt: Int? = 0,
    var inCourseNameEng: String? = null,
    var inCourseNameLocal: String? = null,
    var inCourseSeq: Int = 0,
    var isCustom: Int = 0,
    var teeName: String? = null,
    var photoScore: Boolean = false,
    var requestSeq: Int = 0,
    var status: Int = -1,
    var modifyDate: Long = 0,
    var registDate: Long = 0,
    var roundDate: Long = 0,
    var serviceNo: Int? = 0,
    var scorePerHoleList: List<HoleScore> = ArrayList(),
)
