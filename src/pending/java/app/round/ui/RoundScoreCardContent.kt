/*
 * Holds the score card's inputs and passes them unchanged to RoundScoreCard, so the card can be
 * handed around as a no-argument composable lambda. Unlike the pager content, onScoreChange here
 * receives a single RoundScoreInfo rather than the whole list.
 */
package app.round.ui

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.RoundScoreCard
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

class RoundScoreCardContent(
    private val scoringMode: UserPreferences.ScoringMode,
    private val score: UserPreferences.Score,
    private val holeNumber: Int,
    private val selectedHole: Int?,
    private val roundInfo: RoundInfo?,
    private val scores: List<RoundScoreInfo>,
    private val onScoreChange: (RoundScoreInfo) -> Unit,
    private val onDismiss: () -> Unit,
) : @Composable (() -> Unit) {
    @Composable
    override operator fun invoke() {
        RoundScoreCard(
            scoringMode = scoringMode,
            score = score,
            holeNumber = holeNumber,
            selectedHole = selectedHole,
            roundInfo = roundInfo,
            scores = scores,
            onScoreChange = onScoreChange,
            onDismiss = onDismiss,
        )
    }
}
