/*
 * Reads one snapshot of the stored round preferences, copies each setting into the view model's
 * state, then marks the view model as loaded.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import kotlinx.coroutines.flow.first

internal suspend fun LoadInCourseRoundPreferences(viewModel: InCourseInitWaitingViewModel) =
    run {
        val prefs = viewModel.context.onRoundPreferences.data.first()
        viewModel.apply {
            roundUnit.value = prefs.unit
            roundScoringMode.value = prefs.scoringMode
            roundSlope.value = prefs.slope
            roundMapType.value = prefs.mapType
            roundAutoScoreCard.value = prefs.autoScoreCard
            roundIpView.value = prefs.ipView
            // This is set last, so anything watching isLoaded finds every round field already
            // filled.
            isLoaded.value = true
        }
    }
