/*
 * Sets the stroke count to two over par, for example 6 on a par 4, and reports the result.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class StrokeDoubleOverParAction(
    private val scoreInfo: RoundScoreInfo,
    private val onScoreChanged: (RoundScoreInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onScoreChanged(scoreInfo.setStrokeSafely(scoreInfo.par + 2))
    }
}
