/*
 * Maps a hole index to a pair of that hole's course sequence and the same index.
 */
package app.round.ui

import com.calvoto.fyardage.viewmodel.GameViewModel

class HoleCourseSeqMapper(private val holeInfos: List<GameViewModel.RoundHoleInfo>) : (Int) -> Pair<*, Int> {
    override fun invoke(index: Int): Pair<*, Int> {
        return Pair(holeInfos[index].courseInfo.golfcourseSeq, index)
    }
}
