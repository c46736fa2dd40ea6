/*
 * Holds the inputs of the manual score registration screen and, when invoked in composition,
 * passes all eight unchanged to ManualScorecardRegUI. The values are fixed at construction, so
 * showing new data needs a new instance. Score edits reach callers only through onScoreChanged,
 * because nothing is stored here.
 */
package app.scorecard.manual

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardRegUI

class ManualScorecardRegUiContent(
    private val roundInfo: RoundInfo,
    private val holes: List<Any>,
    private val scoringMode: UserPreferences.ScoringMode,
    private val score: UserPreferences.Score,
    private val flags: Int,
    private val onScoreChanged: (UserPreferences.Score) -> Unit,
    private val onNext: () -> Unit,
    private val onCancel: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ManualScorecardRegUI(
            roundInfo,
            holes,
            scoringMode,
            score,
            flags,
            onScoreChanged,
            onNext,
            onCancel
        )
    }
}
