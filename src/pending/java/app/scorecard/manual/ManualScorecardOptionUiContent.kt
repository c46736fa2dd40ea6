/*
 * Captures the inputs of the manual scorecard option screen and renders ManualScorecardOptionUI
 * with them when invoked during composition. All five values are forwarded unchanged and in
 * constructor order, and scoringMode may be null. The selection callback has the same shape as
 * NoOpCourseSelectAction, which can therefore stand in as a handler that does nothing.
 */
package app.scorecard.manual

import androidx.compose.runtime.Composable
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardOptionUI
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

class ManualScorecardOptionUiContent(
    private val normevelInfo: NormevelInfo,
    private val scoringMode: UserPreferences.ScoringMode?,
    private val onBack: () -> Unit,
    private val onOptionSelected: (NormevelInfo, NormevelInfo.CourseInfo, NormevelInfo.CourseInfo?, UserPreferences.ScoringMode, Long) -> Unit,
    private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ManualScorecardOptionUI(
            normevelInfo,
            scoringMode,
            onBack,
            onOptionSelected,
            onDismiss
        )
    }
}
