/*
 * Builds new score data for a course by dropping the entries HoleScoreFilter matches for the hole
 * number and appending fresh entries.
 */
package app.coroutines

import app.box.HoleScoreFilter
import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

internal suspend fun UpdateRoundScores(
    scoreData: RoundScoreData,
    course: NormevelInfo.CourseInfo,
    holeNo: Int,
) =
    run {
        // Works on a copy, so the list inside scoreData is left unchanged.
        val list = scoreData.scoreList.toMutableList()
        list.removeAll(HoleScoreFilter(holeNo, 10))
        // One empty score entry per hole of the course, in hole order
        list.addAll(
            course.holeList.mapIndexed { index, it ->
                RoundScoreInfo(
                    roundHoleIdx = index,
                    courseHoleNo = it.holeNumber,
                    par = it.par,
                )
            }
        )
        // Kept entries come first and the new ones follow; roundHoleIdx is the zero-based list
        // position, so the third hole gets 2 whatever its holeNumber.
        RoundScoreData(list)
    }
