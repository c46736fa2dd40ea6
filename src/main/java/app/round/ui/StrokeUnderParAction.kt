/*
 * Click action that sets the hole's stroke to one under par and passes the resulting score info to
 * onUpdate.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class StrokeUnderParAction(
    private val scoreInfo: RoundScoreInfo,
    private val onUpdate: (RoundScoreInfo) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Example: par 4 sets the stroke to 3.
        onUpdate(scoreInfo.setStrokeSafely(scoreInfo.par - 1))
    }
}
