/*
 * Computes golf statistics once, in the constructor, from a list of records and exposes them as
 * read-only values. Only records whose rounds are all completed feed the figures, except
 * recentRecord, which considers every record. Hole totals and distributions come from flattening
 * the completed records' courses into one hole list, while each round list pairs a completed
 * record with figures from its own holes. Nothing is recomputed later, so a changed record list
 * needs a new instance.
 */
package com.calvoto.fyardage.support.stats

import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordHole

class MultiRecordStats(records: List<Record>) {
    val roundStrokeList: List<Pair<Record, Int>>
    val strokeAverage: Double
    val bestRecord: Record?
    val recentRecord: Record?
    val totalStroke: Int
    val totalPutting: Int
    val totalScore: Int
    val puttingAverage: Double
    val gir: Double
    val scoreMap: Map<Int, List<RecordHole>>
    val scorePercentageMap: Map<Int, Double>
    val scoreSimpleMap: Map<Int, List<RecordHole>>
    val scorePercentageSimpleMap: Map<Int, Double>
    val puttingMap: Map<Int, List<RecordHole>>
    val puttingPercentageMap: Map<Int, Double>
    val puttingSimpleMap: Map<Int, List<RecordHole>>
    val puttingPercentageSimpleMap: Map<Int, Double>
    val roundFairwayHitList: List<Pair<Record, Map<Int, Double>>>
    val roundGirList: List<Pair<Record, Double>>
    val roundScorePerParList: List<Pair<Record, Map<Int, Double>>>
    val roundPuttingAverageList: List<Pair<Record, Double>>

    init {
        val completed = records.filter { it.isAllRoundCompleted }

        this.roundStrokeList = completed.map { it to it.totalStroke }
        // An empty completed list makes this NaN, because Kotlin's average returns NaN when there
        // are no elements.
        this.strokeAverage = completed.map { it.totalStroke.toFloat() }.average()
        this.bestRecord = completed.minByOrNull { it.totalStroke }
        this.recentRecord = records.maxByOrNull { it.roundDate }

        val allRoundsList = completed.flatMap {
            it.roundCourseList.flatMap { roundCourse ->
                roundCourse.roundHoleList.sortedBy { roundHole -> roundHole.holeNo }
            }
        }
        val holeCount = allRoundsList.size
        this.totalStroke = allRoundsList.sumOf { it.score }
        this.totalPutting = allRoundsList.sumOf { it.putting }
        // Holes scored 0 are left out, and a par 4 played in 5 adds 1.
        this.totalScore = allRoundsList.filter { it.score != 0 }.sumOf { it.score - it.par }
        this.puttingAverage = allRoundsList.map { it.putting.toFloat() }.average()
        // A hole counts as a green in regulation when score minus putting is at most par minus 2.
        // For example, par 4 with 5 strokes and 2 putts gives 5-2+2 = 5, a miss, while 4 strokes
        // and 2 putts gives 4, a hit.
        this.gir = allRoundsList.filter { it.score != 0 }.let { holes ->
            holes.count { it.score - it.putting + 2 <= it.par } * 100.0 / holes.size
        }

        this.scoreMap = allRoundsList.groupBy { it.holeScore }
        // The division uses all holes, including those scored 0, so each map's percentages sum to
        // 100 whenever any hole exists.
        this.scorePercentageMap = this.scoreMap.mapValues { it.value.size * 100.0 / holeCount }
        // Values below -1 fold into -1 and values above 3 fold into 3, so -2 counts with -1 and 5
        // counts with 3.
        this.scoreSimpleMap = allRoundsList.groupBy { it.holeScore.coerceIn(-1..3) }
        this.scorePercentageSimpleMap = this.scoreSimpleMap.mapValues { it.value.size * 100.0 / holeCount }
        this.puttingMap = allRoundsList.groupBy { it.putting }
        this.puttingPercentageMap = this.puttingMap.mapValues { it.value.size * 100.0 / holeCount }
        // A putting count of 0 counts as 1, and 4 or more counts as 3.
        this.puttingSimpleMap = allRoundsList.groupBy { it.putting.coerceIn(1..3) }
        this.puttingPercentageSimpleMap = this.puttingSimpleMap.mapValues { it.value.size * 100.0 / holeCount }

        this.roundFairwayHitList = completed.map { recordsGroup ->
            val holeList = recordsGroup.roundCourseList.flatMap {
                it.roundHoleList.sortedBy { holes -> holes.holeNo }
            }
            val size = holeList.size
            (recordsGroup to holeList.groupBy { it.draw }.mapValues { entry -> entry.value.size * 100.0 / size })
        }
        // This applies the same regulation test as gir, but every hole of the round, including
        // those scored 0, is in the denominator.
        this.roundGirList = completed.map { recordsGroup ->
            val holeList = recordsGroup.roundCourseList.flatMap {
                it.roundHoleList.sortedBy { holes -> holes.holeNo }
            }
            val size = holeList.size
            (recordsGroup to holeList.count { it.par >= it.score - it.putting + 2 } * 100.0 / size)
        }
        // Averages the score for each par value, so par-3 holes scored 3 and 4 give 3.5.
        this.roundScorePerParList = completed.map { record ->
            val holeList = record.roundCourseList.flatMap {
                it.roundHoleList.sortedBy { holes -> holes.holeNo }
            }
            (record to holeList.groupBy { it.par }.mapValues { item -> item.value.map { hole -> hole.score }.average() })
        }
        this.roundPuttingAverageList = completed.map { record ->
            val holeList = record.roundCourseList.flatMap {
                it.roundHoleList.sortedBy { holes -> holes.holeNo }
            }
            (record to holeList.map { it.putting }.average())
        }
    }
}
