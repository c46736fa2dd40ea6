package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

private class ScoreFieldTwoAction(
    private val roundScoreInfo: RoundScoreInfo,
    private val onScoreUpdated: Function1<RoundScoreInfo, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // Sets birdie to 2 and eagle to 0 on a copy.
        onScoreUpdated(roundScoreInfo.copy(birdie = 2, eagle = 0))
    }
}
