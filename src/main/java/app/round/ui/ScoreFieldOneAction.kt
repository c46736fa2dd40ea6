package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class ScoreFieldOneAction(
    private val roundScoreInfo: RoundScoreInfo,
    private val onScoreUpdated: Function1<RoundScoreInfo, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // Fairway hit: no draw; other fields stay as captured.
        onScoreUpdated(roundScoreInfo.copy(draw = 0, fairwayHit = 1))
    }
}
