package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class ScoreParPlusOneAction(
    val scoreInfo: RoundScoreInfo,
    val callback: (RoundScoreInfo) -> Unit,
) : Function0<Unit> {
    /**
     * Sets strokes to par plus one, e.g. par 4 gives 5.
     */
    override fun invoke() {
        val scoreInfo = scoreInfo.setStrokeSafely(scoreInfo.par + 1)
        callback(scoreInfo)
    }

}
