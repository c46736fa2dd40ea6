/*
 * Sets the hole's stroke count to its par and passes the updated score to the callback.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class StrokeAtParAction(
    private val scoreInfo: RoundScoreInfo,
    private val onScoreChanged: (RoundScoreInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onScoreChanged(scoreInfo.setStrokeSafely(scoreInfo.par))
    }
}
