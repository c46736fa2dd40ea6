/*
 * Holds one round member's scorecard: club and course identifiers and names, tee, status,
 * timestamps, sync flags and the per-hole scores. Half-course, completion, display name and totals
 * are recomputed on every read from the names and scorePerHoleList, so nothing is cached.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.round.scorecard

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import validation.NameValidator

@Keep
@Serializable
data class Scorecard(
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
    var roundDate: Long  = 0,

    var migScoreKey: Int = 0,
    var serviceNo: Int? = 0,
    
    var isSynced: Boolean = false,
    var hasPartner: Boolean = false,
    var scorePerHoleList: List<HoleScore> = ArrayList()
){
    /**
     * Declared outside the constructor, so data-class equals, hashCode, copy and toString ignore
     * it.
     */
    var isDelete: Int = 0

    var isHalfScorecard: Boolean = false
        get() {
            // True when neither in-course name is set, leaving only the out course named; the
            // stored initial value is never read.
            return inCourseNameEng.isNullOrEmpty() && inCourseNameLocal.isNullOrEmpty()
        }

    // hole score 들 중에 0이 있으면 false 반환
    var isRoundCompleted: Boolean = false
        get() {
            // An empty list yields true.
            scorePerHoleList.forEach { holeScore ->
                if (holeScore.holeScore == 0) {
                    return false
                }
            }
            return true
        }

    fun getPreferredClubName(): String{
         // An empty but non-null English name is returned as is; the literal applies only when the
         // local name is rejected and the English name is null.
         return telradexNameLocal?.takeIf { it.isNotEmpty() && NameValidator.isValid(it) } ?: telradexNameEng ?: "Unknown Golf Club"
    }

    fun getTotalPar(): Int {
        var totalPar = 0
        scorePerHoleList.forEach { holeScore ->
            totalPar += if (holeScore.stroke > 0) holeScore.par else 0
        }
        return totalPar
    }

    fun getTotalStroke(): Int {
        var totalStroke = 0
        scorePerHoleList.forEach { holeScore ->
            totalStroke += holeScore.stroke
        }
        return totalStroke
    }

}
