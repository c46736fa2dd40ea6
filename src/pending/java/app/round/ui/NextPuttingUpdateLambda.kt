package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

/**
 * Hands onUpdate a putting count one higher: putts 2 gives 3.
 */
class NextPuttingUpdateLambda(private val scoreInfo: RoundScoreInfo, private val stroke: Int, private val putts: Int, private val onUpdate: (RoundScoreInfo) -> Unit) : () -> Unit {
    override fun invoke() {
        // An edited score keeps its stroke; the putting count is set one higher.
        val base = if (scoreInfo.isEdited) scoreInfo else scoreInfo.setStrokeSafely(stroke)
        val updated = base.setPuttingSafely(putts + 1)
        onUpdate(updated)
    }
}
