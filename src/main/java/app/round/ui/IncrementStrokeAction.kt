/*
 * When invoked, builds a score with one stroke more than strokeValue (for example, 4 becomes 5)
 * and passes it to onUpdate; an unedited score first takes puttingValue.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class IncrementStrokeAction(
    private val scoreInfo: RoundScoreInfo,
    private val puttingValue: Int,
    private val strokeValue: Int,
    private val onUpdate: (RoundScoreInfo) -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        val info = (if (!scoreInfo.isEdited()) scoreInfo.setPuttingSafely(puttingValue) else scoreInfo)
            .setStrokeSafely(strokeValue + 1)
        onUpdate(info)
    }
}
