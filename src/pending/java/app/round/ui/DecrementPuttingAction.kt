/*
 * Hands onUpdate the score with putting one lower, so 2 becomes 1; unedited scores first take the
 * given stroke.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class DecrementPuttingAction(
    private val scoreInfo: RoundScoreInfo,
    private val stroke: Int,
    private val putting: Int,
    private val onUpdate: (RoundScoreInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val end = if (scoreInfo.isEdited) scoreInfo else scoreInfo.setStrokeSafely(stroke)
        onUpdate(end.setPuttingSafely(putting - 1))
    }
}
