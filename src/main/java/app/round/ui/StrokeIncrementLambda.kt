/*
 * An action that requests a stroke one above strokeValue, e.g. 4 becomes 5, and passes the updated
 * score to onUpdate.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class StrokeIncrementLambda(
    private val scoreInfo: RoundScoreInfo,
    private val strokeValue: Int,
    private val onUpdate: (RoundScoreInfo) -> Unit
) : () -> Unit {
    override fun invoke() {
        onUpdate(scoreInfo.setStrokeSafely(strokeValue + 1))
    }
}
