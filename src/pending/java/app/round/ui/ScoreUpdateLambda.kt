package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

/**
 * Sets putts as given; NextPuttingUpdateLambda sets one more than putts.
 */
class ScoreUpdateLambda(private val scoreInfo: RoundScoreInfo, private val stroke: Int, private val putts: Int, private val onUpdate: (RoundScoreInfo) -> Unit) : () -> Unit {
    override fun invoke() {
        // An edited score keeps its stroke; only the putting count is set.
        val base = if (scoreInfo.isEdited) scoreInfo else scoreInfo.setStrokeSafely(stroke)
        onUpdate(base.setPuttingSafely(putts))
    }
}
