package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class SetStrokeToParAction(
    private val scoreInfo: RoundScoreInfo,
    private val onUpdate: (RoundScoreInfo) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Example: par 4 sets the stroke to 3.
        val info = scoreInfo.setStrokeSafely(scoreInfo.par - 1)
        onUpdate(info)
    }
}
