/*
 * Holds one hole's scorecard entry for kotlinx.serialization and Moshi; the stroke and putting
 * setters clamp each other, and the par-relative score is derived from stroke.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.round.scorecard

import androidx.annotation.Keep
import com.squareup.moshi.Json
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class HoleScore (
    var holeNo: Int? = 0, var par: Int = 0, var bunker: Int? = 0, var draw: Int? = 0,
    var fairwayHit: Int? = 0, var penalty: Int? = 0,
    var scorePhotoList: List<HolePhoto>? = null, var scoreNasmoList: List<ScoreCardNasmo>? = null
) {

    // Putting is kept below the stroke count and never negative.
    var putting : Int = 0
        set(putting) {
            field = putting
            if (putting >= stroke) field =
                stroke - 1
            if (field <= 0) field = 0
        }

    /**
     * Both serializers name this raw stroke count score.
     */
    @SerialName("score")
    @Json(name = "score")
    var stroke : Int = 0
        set(stroke) {
            field = stroke
            if (stroke < 0) field = 0
            // Goes through the putting setter, so stroke 2 with putting 3 gives putting 1, and
            // stroke 0 gives putting 0.
            if (putting >= field) {
                putting = field - 1
            }
        }

    var memo: String? = null

    fun getHoleScore(): Int {
        return stroke - par
    }

    fun setHoleScore(score: Int) {
        stroke = par + score
    }

}
