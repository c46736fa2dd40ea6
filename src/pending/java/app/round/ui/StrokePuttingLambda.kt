/*
 * An action that fills in stroke and putting together, then hands the result to onUpdate.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

internal class StrokePuttingLambda(
    private val scoreInfo: RoundScoreInfo,
    private val stroke: Int,
    private val putting: Int,
    private val onUpdate: (RoundScoreInfo) -> Unit
) : () -> Unit {
    override fun invoke() {
        // An unedited score gets the stroke and then putting minus one. For example, stroke 5 and
        // putting 2 give 5 and 1. An edited score keeps its stroke and gets only putting 1.
        val updatedScore =
            (if (!scoreInfo.isEdited) scoreInfo.setStrokeSafely(stroke) else scoreInfo)
                .setPuttingSafely(putting - 1)
        onUpdate(updatedScore)
    }
}
