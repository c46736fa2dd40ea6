/*
 * Reports a score whose stroke is set through setStrokeSafely to one under par, so par 4 gives 3.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class ParStrokeDecrementAction(
    private val roundScoreInfo: RoundScoreInfo,
    private val onStrokeChanged: (RoundScoreInfo) -> Unit
) : () -> Unit {
    override fun invoke() {
        onStrokeChanged(roundScoreInfo.setStrokeSafely(roundScoreInfo.par - 1))
    }
}
