/*
 * Holds one hole's typed score entry as an immutable, serializable value, with each setter
 * returning a clamped copy instead of mutating. The putt limit depends on the current score, so
 * setStrokeSafely must run before setPuttingSafely for a new score to widen the allowed putt
 * range.
 */
package com.valtatix.dorravel.serverlib.cache

import kotlinx.serialization.Serializable

/**
 * Round Score Stroke 타이핑용 데이터
 */
@Serializable
data class RoundScoreInfo(
    val courseSeq:Long? = null,
    val roundHoleIdx:Int = 0,
    val courseHoleNo:Int = 0,
    val par:Int = 0,
    val draw:Int = 0,
    val fairwayHit:Int = 1,
    val bunker:Int = 0,
    val penalty:Int = 0,
    val putting:Int = 0,
    val score:Int = 0,
    ){
    val holeScore: Int get() {
        // A zero score means unentered, so it reports 0 rather than -par; score 5 on par 4 gives
        // 1.
        return if(score== 0) 0 else score-par
    }
    fun isEdited():Boolean {
        return score!=0
    }

    fun setBunkerSafely(bunker: Int)
    : RoundScoreInfo
    {
        val maxBunker = 30
        val minBunker = 0
        return this.copy(bunker = bunker.coerceIn(minBunker, maxBunker))
    }

    fun setPenaltySafely(penalty: Int)
    : RoundScoreInfo
    {
        val maxPenalty = 30
        val minPenalty = 0
       return this.copy(penalty = penalty.coerceIn(minPenalty, maxPenalty))
    }

    fun setPuttingSafely(putting: Int)
    : RoundScoreInfo
    {
        // Putts stay below strokes: score 4 allows 0..3, and score 0 allows only 0.
        val maxPut = if(score<1) 1 else score
        val minPut = 0
        return this.copy(
            putting = putting.coerceIn(minPut, maxPut-1)
        )
    }

    fun setStrokeSafely(stroke: Int)
    : RoundScoreInfo
    {
        val maxStroke = 30
        val minStroke = 0
        // first stroke entry on an unedited hole defaults to two putts
        val newPutting = if(score== 0 && stroke>1) 2 else putting
        val stroke = stroke.coerceIn(minStroke, maxStroke)
        // Putts that would reach the stroke count drop to stroke-1; a first entry of stroke 2 gets
        // the 2 default putts, cut to 1.
        val coercedPutting =
            (stroke - 1).coerceAtLeast(0)
        return  this.copy(
            score = stroke,
            putting = if(newPutting>=stroke) coercedPutting else newPutting,

        )
    }
}
