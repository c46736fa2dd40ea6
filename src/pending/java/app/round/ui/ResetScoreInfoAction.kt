/*
 * Passes onUpdate a copy of the score reset to one stroke and zero putts.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class ResetScoreInfoAction(
    private val scoreInfo: RoundScoreInfo,
    private val onUpdate: (RoundScoreInfo) -> Unit,
) : () -> Unit {
    override fun invoke() {
        onUpdate(scoreInfo.copy(stroke = 1, putting = 0))
    }
}
