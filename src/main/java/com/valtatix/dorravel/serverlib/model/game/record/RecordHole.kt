/*
 * Records one hole of a round, storing strokes as an absolute score where 0 means not yet entered.
 * The setters clamp the counts so that putts stay below strokes.
 */
package com.valtatix.dorravel.serverlib.model.game.record

import androidx.room.Ignore
import kotlinx.serialization.Serializable

@Serializable
data class RecordHole(
    var roundHoleSeq: Long = 0L,
    var holeNo: Int = 0,
    var par: Int = 0,
    var draw: Int = 0,
    var fairwayHit: Int = 1,
    var memo: String? = null,

    var shotTrackingList: List<RecordShotHistory> = listOf(),
    var scorePhotoList: List<RecordPhoto> = listOf(),
    var scoreNasmoList: List<RecordNasmo> = listOf(),

    var bunker: Int = 0,
    var penalty: Int = 0,
    var putting: Int = 0,
    var score: Int = 0

){
    // Score relative to par; 0 while the hole has no score yet
    @get:Ignore
    val holeScore: Int
        get() = if (score == 0) 0 else score - par

    @get:Ignore
    val isEdited: Boolean
        get() = score != 0

    /**
     * Takes a par-relative value, e.g. par 4 with -1 stores score 3.
     */
    fun setHoleScore(value: Int) {
        score = par + value
    }

    fun setBunkerSafely(value: Int) {
        bunker = value.coerceIn(0, 30)
    }

    fun setPenaltySafely(value: Int) {
        penalty = value.coerceIn(0, 30)
    }

    // Putts stay below the stroke count (at least one stroke assumed)
    fun setPuttingSafely(value: Int) {
        // With score 0 the range is 0..<1, which forces putting to 0.
        putting = value.coerceIn(0..<(if (score < 1) 1 else score))
    }

    fun setStrokeSafely(value: Int) {
        // The first stroke entry above one defaults putting to 2.
        if (score == 0 && value > 1) {
            putting = 2
        }
        val newVal = value.coerceIn(0, 30)
        score = newVal
        // For example, stroke 2 with putting 2 lowers putting to 1.
        if (putting >= newVal) {
            putting = (newVal - 1).coerceAtLeast(0)
        }
    }
}
