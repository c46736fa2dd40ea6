/*
 * Replaces the score for one hole in a copied list and hands the new list to a callback, so
 * callers can keep state immutable.
 */
package app.round.ui

import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class ScoreListUpdater(
    private val scores: List<RoundScoreInfo>,
    private val onUpdate: (List<RoundScoreInfo>) -> Unit
) : (RoundScoreInfo) -> Unit {
    fun updateScore(updated: RoundScoreInfo) {
        val updatedList = scores.toMutableList().apply {
            // Every entry with the same hole index is replaced. If none match, an unchanged copy
            // is still sent on.
            replaceAll { if (it.roundHoleIdx == updated.roundHoleIdx) updated else it }
        }
        onUpdate(updatedList)
    }
    override fun invoke(score: RoundScoreInfo) {
        updateScore(score)
    }
}
