/*
 * Emits a copy of the captured score with draw 2 and fairwayHit 0, keeping every other field as
 * captured.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class ScoreFieldTwoAction(
    private val roundScoreInfo: RoundScoreInfo,
    private val onScoreUpdated: Function1<RoundScoreInfo, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // Fairway missed to the right (draw 2).
        onScoreUpdated(roundScoreInfo.copy(draw = 2, fairwayHit = 0))
    }
}
