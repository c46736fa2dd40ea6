/*
 * A click action that sets the stroke to par plus four, then hands the result to onUpdate.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class ScoreParPlusFourAction(
    private val scoreInfo: RoundScoreInfo,
    private val onUpdate: (RoundScoreInfo) -> Unit
) : () -> Unit {
    override fun invoke() {
        // For a par 3 hole, the stroke requested is 7.
        onUpdate(scoreInfo.setStrokeSafely(scoreInfo.par + 4))
    }
}
