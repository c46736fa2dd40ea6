/*
 * Flattens a round record into one hole list and derives totals, averages and grouped maps from
 * it, all fixed in the constructor. A hole counts as entered when its score is non-zero. Averages
 * and GIR divide by the number of entered holes, while the percentage maps divide by the number of
 * all holes.
 */
package com.calvoto.fyardage.support.stats

import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordHole

class SingleRecordStats(record: Record) {
    val totalStroke: Int
    val totalPar: Int
    val totalScore: Int
    val totalPutting: Int
    val puttingAverage: Double
    val bunkerAverage: Double
    val penaltyAverage: Double
    val gir: Double
    val scoreMap: Map<Int, List<RecordHole>>
    val scorePercentageMap: Map<Int, Double>
    val scoreSimpleMap: Map<Int, List<RecordHole>>
    val scorePercentageSimpleMap: Map<Int, Double>
    val scorePerParMap: Map<Int, Double>
    val fairwayHitPercentageMap: Map<Int, Double>

    init {
        val holeList = ArrayList<RecordHole>()
        record.roundCourseList.forEach {
            holeList.addAll(it.roundHoleList.sortedBy { roundHole -> roundHole.holeNo })
        }
        val totalHole = holeList.size
        val registeredHoleList = holeList.filter { it.score != 0 }
        val registeredHole = registeredHoleList.size
        totalStroke = holeList.sumOf { it.score }
        totalPar = holeList.sumOf { it.par }
        // Only positive scores add to the over-par total, so holes scored 0 are skipped. For
        // example, a score of 5 on a par 4 adds 1.
        totalScore = holeList.filter { it.score > 0 }.sumOf { it.score - it.par }
        totalPutting = holeList.sumOf { it.putting }
        // With no entered hole this is NaN, which the round summary shows as "--"; putts without
        // any entered score give NaN too rather than Infinity.
        puttingAverage = (totalPutting / registeredHole.toDouble())
            .takeIf { !it.isInfinite() } ?: Double.NaN
        // Bunker and penalty averages fall back to 0.0 when no hole is entered, because both the
        // 0/0 NaN and the n/0 Infinity are replaced.
        bunkerAverage = (holeList.sumOf { it.bunker } / registeredHole.toDouble())
            .takeIf { !it.isInfinite() && !it.isNaN() } ?: 0.0
        penaltyAverage = (holeList.sumOf { it.penalty } / registeredHole.toDouble())
            .takeIf { !it.isInfinite() && !it.isNaN() } ?: 0.0
        // Green in regulation: the green was reached at least two strokes under par
        gir = 100.0 * registeredHoleList.count {
            // For example, a score of 4 with 2 putts on a par 4 gives 4 - 2 + 2 = 4, so the hole
            // counts. With no entered hole, this division gives NaN.
            it.score - it.putting + 2 <= it.par
        } / registeredHole.toDouble()

        scoreMap = registeredHoleList.groupBy { it.holeScore }
        scorePercentageMap = scoreMap.mapValues {
            // Percentages use all holes as the base, so 3 entered holes sharing one holeScore in
            // an 18-hole list give 3/18 = 16.7%.
            100.0 * it.value.size / totalHole.toDouble()
        }
        // Scores outside -1..3 are grouped into the nearest bound
        scoreSimpleMap = registeredHoleList.groupBy { it.holeScore.coerceIn(-1..3) }
        scorePercentageSimpleMap = scoreSimpleMap.mapValues {
            100.0 * it.value.size / totalHole.toDouble()
        }
        scorePerParMap = holeList.groupBy { it.par }.mapValues {
            // Unentered holes add a score of 0 to the average, so par-4 scores of 5 and 0 average
            // 2.5.
            it.value.map { hole -> hole.score }.average()
        }
        fairwayHitPercentageMap = holeList.groupBy { it.draw }.mapValues {
            100.0 * it.value.size / totalHole.toDouble()
        }
    }
}
