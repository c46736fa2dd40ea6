/*
 * Copies the scoring mode from the first stored user preferences into the view model; if the flow
 * ends without a value, scoringMode stays unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import kotlinx.coroutines.flow.firstOrNull

suspend fun loadScoringModeAction(viewModel: ManualScorecardViewModel) {
    with(viewModel) {
        context.userPreferences.data.firstOrNull()?.let { pref ->
            scoringMode.value = pref.scoringMode
        }
    }
}
