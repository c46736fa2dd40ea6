/*
 * Reports a score whose stroke is set through setStrokeSafely to one below the given index. For
 * example, index 3 gives 2, and index 0 passes -1.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class StrokeDecrementAction(
    private val roundScoreInfo: RoundScoreInfo,
    private val strokeIndex: Int,
    private val onStrokeChanged: (RoundScoreInfo) -> Unit
) : () -> Unit {
    override fun invoke() {
        val newStroke = strokeIndex - 1
        val updated = roundScoreInfo.setStrokeSafely(newStroke)
        onStrokeChanged(updated)
    }
}
