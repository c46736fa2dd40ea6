/*
 * Stores one hole's record inside a round as an embedded Realm object, and its safe setters clamp
 * strokes, putts, penalty and bunker counts.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable

@Keep
@Serializable
class RecordHole: EmbeddedRealmObject {
    var roundHoleSeq: Long = 0
    var holeNo: Int = 0
    var par: Int = 0
    var draw: Int = 0
    var fairwayHit: Int = 1
    var memo: String? = null
    var shotTrackingList = realmListOf<RecordShotHistory>()
    var scorePhotoList = realmListOf<RecordPhoto>()
    var scoreNasmoList = realmListOf<RecordNasmo>()
    var bunker: Int = 0 //벙커타수
    var penalty: Int = 0 //페널티타수

    var putting: Int = 0 //퍼팅수
    var score: Int = 0
    fun setPuttingSafely(value: Int) {
        // Putts are capped at the stroke count, or at 1 while no strokes are set.
        putting = value.coerceIn(0, score.coerceAtLeast(1))
    }
    fun setStrokeSafely(value: Int) {
        // A first stroke entry above 1 presets two putts; afterwards putts are pulled below
        // strokes, so a score of 1 leaves zero putts.
        if(score == 0 && value > 1) {
            putting = 2
        }
        score = value.coerceIn(0, 30)
        if(putting >= score) {
            putting = (score-1).coerceAtLeast(0)
        }
    }
    val holeScore
        get() = if(score == 0) 0 else score - par
    val isEdited
        get() = score != 0
    /**
     * Sets strokes from a par-relative value with no clamping.
     */
    fun setHoleScore(value: Int) {
        score = par + value
    }
    fun setPenaltySafely(value: Int) {
        penalty = value.coerceIn(0, 30)
    }
    fun setBunkerSafely(value: Int) {
        bunker = value.coerceIn(0, 30)
    }
    override fun equals(other: Any?): Boolean {
        // Equality is by identity, so two holes with equal fields still differ.
        return this === other
    }
}
