/*
 * Holds a player's summary golf statistics as a data class that kotlinx.serialization can encode,
 * with @Keep so code shrinking leaves it intact. The five rate fields are private and are reached
 * only through paired methods. The getters scale each rate by 100 when read, and the setters take
 * an Int and store it unchanged as a Float.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class StatisticsSummaryGame(
    private var avgBirdie: Float = 0f,
    private var avgBogey: Float = 0f,
    private var avgDoubleBogey: Float = 0f,
    private var avgGIR: Float = 0f,
    private var avgPar: Float = 0f,
    var avgPuttingCount: Float = 0f,
    var avgScore: Float = 0f,
    var bestScore: Int = 0,
    var completeRoundCount: Int = 0,
    var bestScoreRoundMemberSeq: Int = 0,
    private var bestScoreRoundSeq: Int = 0
) {
    // Rates are stored as fractions and returned as percentages
    fun getAvgBirdie(): Float = avgBirdie * 100

    fun getAvgBogey(): Float = avgBogey * 100

    fun getAvgDoubleBogey(): Float = avgDoubleBogey * 100

    fun getAvgGIR(): Float = avgGIR * 100

    fun getAvgPar(): Float = avgPar * 100

    fun getBestScoreRoundSeq(): Int = bestScoreRoundSeq

    /**
     * The value is stored without dividing by 100, so setAvgBirdie(1) followed by getAvgBirdie()
     * returns 100f.
     */
    fun setAvgBirdie(avgBirdie: Int) {
        this.avgBirdie = avgBirdie.toFloat()
    }

    fun setAvgBogey(avgBogey: Int) {
        this.avgBogey = avgBogey.toFloat()
    }

    fun setAvgDoubleBogey(avgDoubleBogey: Int) {
        this.avgDoubleBogey = avgDoubleBogey.toFloat()
    }

    fun setAvgGIR(avgGIR: Int) {
        this.avgGIR = avgGIR.toFloat()
    }

    fun setAvgPar(avgPar: Int) {
        this.avgPar = avgPar.toFloat()
    }

    /**
     * This is an Int overload beside the property's own Float setter. Putting counts and scores
     * are never scaled on read or write.
     */
    fun setAvgPuttingCount(avgPuttingCount: Int) {
        this.avgPuttingCount = avgPuttingCount.toFloat()
    }

    fun setAvgScore(avgScore: Int) {
        this.avgScore = avgScore.toFloat()
    }

    /**
     * The best round's sequence is private, so this method and getBestScoreRoundSeq are its only
     * accessors outside construction.
     */
    fun setBestScoreRoundSeq(bestScoreRoundSeq: Int) {
        this.bestScoreRoundSeq = bestScoreRoundSeq
    }
}
