package app.box

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo

/**
 * Selects the round's entries from hole index [holeNo] on, that is those after the out course's
 * [holeNo] holes: shots for kind 9, scores for the other kinds.
 */
class HoleScoreFilter(private val holeNo: Int, private val kind: Int) : (Any) -> Boolean {
    override fun invoke(entry: Any): Boolean = when (kind) {
        9 -> (entry as RoundShotInfo).roundHoleIdx >= holeNo
        else -> (entry as RoundScoreInfo).roundHoleIdx >= holeNo
    }
}
