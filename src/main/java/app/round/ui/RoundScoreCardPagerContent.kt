/*
 * Renders one pager page of a round's score entry. The page index picks a score from roundScores,
 * and scoringMode decides whether that score goes to the detailed form or the simple form. Both
 * forms get the same score type and default putting value. Both also get a fresh ScoreListUpdater
 * built over holeList and onScoreChange, so edits are reported to the caller as a whole list.
 */
package app.round.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.game.round.AdvancedForm
import com.calvoto.fyardage.ui.screen.main.game.round.SimpleForm
import com.valtatix.dorravel.serverlib.cache.RoundScoreInfo

@ExperimentalFoundationApi
class RoundScoreCardPagerContent(
    private val roundScores: List<RoundScoreInfo>,
    private val scoringMode: UserPreferences.ScoringMode,
    private val score: UserPreferences.Score,
    private val defaultPutting: Int,
    private val onScoreChange: (List<RoundScoreInfo>) -> Unit,
    private val holeList: List<RoundScoreInfo>,
) {
    @Composable
    operator fun invoke(scope: PagerScope, page: Int) {
        // getOrNull makes an out-of-range page render nothing instead of throwing, for example
        // page 18 when there are 18 scores. The updater is built from holeList, not from
        // roundScores, which is the list the page's score is read from.
        roundScores.getOrNull(page)?.let { roundScore ->
            if (scoringMode == UserPreferences.ScoringMode.Detail) {
                AdvancedForm(
                    roundScoreInfo = roundScore,
                    scoreType = score,
                    defaultPutting = defaultPutting,
                    onChangedCall = ScoreListUpdater(
                        scores = holeList,
                        onUpdate = onScoreChange,
                    ),
                )
            } else {
                SimpleForm(
                    roundScoreInfo = roundScore,
                    scoreType = score,
                    defaultPutting = defaultPutting,
                    onChangedCall = ScoreListUpdater(
                        scores = holeList,
                        onUpdate = onScoreChange,
                    ),
                )
            }
        }
    }
}
