/*
 * Maps a hole's position in the held list to a pair of that hole's course sequence as Int and the
 * position itself.
 */
package app.ralnedex

import com.calvoto.fyardage.viewmodel.GameViewModel

class HoleIndexToCoursePair(private val holes: List<GameViewModel.RoundHoleInfo>) :
    (Int) -> Pair<Int, Int> {
        override fun invoke(index: Int): Pair<Int, Int> {
            // An index outside 0 until holes.size throws here.
            val hole = holes[index]
            return Pair(hole.courseInfo.golfcourseSeq.toInt(), index)
        }
    }
