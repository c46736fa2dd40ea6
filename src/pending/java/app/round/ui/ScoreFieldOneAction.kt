package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

private class ScoreFieldOneAction(
    private val roundScoreInfo: RoundScoreInfo,
    private val onScoreUpdated: Function1<RoundScoreInfo, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // Sets birdie to 0 and eagle to 1 on a copy; other fields stay as captured.
        onScoreUpdated(roundScoreInfo.copy(birdie = 0, eagle = 1))
    }
}
