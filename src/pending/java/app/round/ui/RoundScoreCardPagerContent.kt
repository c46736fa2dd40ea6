package app.round.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.AdvancedForm
import com.calvoto.fyardage.ui.screen.main.game.round.SimpleForm
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

/**
 * Pager page content: page n renders roundScores[n] in the form chosen by scoringMode.
 */
@ExperimentalFoundationApi
class RoundScoreCardPagerContent(
    private val roundScores: List<RoundScoreInfo>,
    private val scoringMode: UserPreferences.ScoringMode,
    private val score: UserPreferences.Score,
    private val holeIndex: Int,
    private val onScoreChange: (RoundScoreInfo) -> Unit,
    private val holeList: List<RoundScoreInfo>,
) : @Composable (PagerScope.(Int) -> Unit) {
    @Composable
    override operator fun invoke(scope: PagerScope, page: Int) {
        // A page past the end of roundScores renders nothing instead of throwing.
        roundScores.getOrNull(page)?.let { roundScore ->
            if (scoringMode == UserPreferences.ScoringMode.Detail) {
                AdvancedForm(
                    holeInfo = roundScore,
                    score = score,
                    holeIndex = holeIndex,
                    onScoreChange = ScoreListUpdater(
                        scores = holeList,
                        onScoreChange = onScoreChange,
                    ),
                )
            } else {
                SimpleForm(
                    holeInfo = roundScore,
                    score = score,
                    holeIndex = holeIndex,
                    onScoreChange = ScoreListUpdater(
                        scores = holeList,
                        onScoreChange = onScoreChange,
                    ),
                )
            }
        }
    }
}
