/*
 * Sets the stroke count to one over par, for example 4 on a par 3, and reports the result.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class StrokeOverParAction(
    private val scoreInfo: RoundScoreInfo,
    private val onScoreChanged: (RoundScoreInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onScoreChanged(scoreInfo.setStrokeSafely(scoreInfo.par + 1))
    }
}
