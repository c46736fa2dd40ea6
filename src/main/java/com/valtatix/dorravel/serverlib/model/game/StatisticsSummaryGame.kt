/*
 * Holds averaged statistics as a serializable data class whose constructor properties, private
 * ones included, are encoded in their stored form. Five rate fields are read only through getters
 * that scale by 100, and each setter takes an Int and stores it as a Float.
 */
package com.valtatix.dorravel.serverlib.model.game

import kotlinx.serialization.Serializable

/**
 * Serialization writes the unscaled values, so a stored 0.25 is encoded as 0.25 while getAvgBirdie
 * returns 25.
 */
@Serializable
data class StatisticsSummaryGame(
    private var avgBirdie:Float = 0f,
    private var avgBogey:Float = 0f,
    private var avgDoubleBogey:Float = 0f,
    private var avgGIR:Float = 0f,
    private var avgPar:Float = 0f,
    var avgPuttingCount:Float = 0f,
    var avgScore:Float = 0f,
    var bestScore:Int = 0,
    var completeRoundCount:Int = 0,
    var bestScoreRoundMemberSeq:Int = 0,
    var bestScoreRoundSeq:Int = 0
) {
    // The rate getters return the stored value multiplied by 100.
    fun getAvgBirdie(): Float = avgBirdie * 100

    fun getAvgBogey(): Float = avgBogey * 100

    fun getAvgDoubleBogey(): Float = avgDoubleBogey * 100

    fun getAvgGIR(): Float = avgGIR * 100

    fun getAvgPar(): Float = avgPar * 100

    /**
     * Stores the Int without dividing by 100, so setAvgBirdie(1) reads back as 100.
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
     * Overloads the generated Float setter of the public avgPuttingCount, and no scaling applies
     * here.
     */
    fun setAvgPuttingCount(avgPuttingCount: Int) {
        this.avgPuttingCount = avgPuttingCount.toFloat()
    }

    fun setAvgScore(avgScore: Int) {
        this.avgScore = avgScore.toFloat()
    }
}
