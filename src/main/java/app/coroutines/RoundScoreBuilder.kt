package app.coroutines

import app.box.HoleScoreFilter
import com.calvoto.fyardage.support.datastore.RoundScoreData
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/**
 * Rebuilds the stored [RoundScoreData].
 *
 * It removes the score entries matched by [HoleScoreFilter] for [startHoleNumber], then
 * appends a fresh entry for every hole in [courseInfo], numbered from [startHoleNumber].
 */
class RoundScoreBuilder(
    private val courseInfo: NormevelInfo.CourseInfo,
    private val startHoleNumber: Int
) {

    fun build(roundScoreData: RoundScoreData): RoundScoreData {
        val mutableScoreList = roundScoreData.scoreList.toMutableList()
        // Entries the filter selects are dropped before seeding, so a rebuild does not leave old
        // entries next to the new ones.
        mutableScoreList.removeAll(HoleScoreFilter(startHoleNumber, 8))
        val holeList = courseInfo.holeList
        // Presizing only: capacity falls back to 10 when holeList is not a Collection.
        val seedScores = ArrayList<RoundScoreInfo>(
            (holeList as? Collection<*>)?.size ?: 10
        )
        // Numbers run up from startHoleNumber. Starting at 10 with nine holes gives 10..18, each
        // with the course's own holeNumber and par and all counts at zero.
        for (item in holeList.withIndex()) {
            seedScores.add(
                RoundScoreInfo(
                    null,
                    startHoleNumber + item.index,
                    item.value.holeNumber,
                    item.value.par,
                    0, 0, 0, 0, 0, 0
                )
            )
        }
        mutableScoreList.addAll(seedScores)
        return RoundScoreData(mutableScoreList)
    }
}
