/*
 * Builds new round preferences from the six round fields the in-course waiting view model holds,
 * leaving the receiver unchanged.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel

/**
 * The reverse of LoadInCourseRoundPreferences, which fills these fields.
 */
fun RoundPreferences.InCourseRoundPreferencesUpdater(viewModel: InCourseInitWaitingViewModel): RoundPreferences {
    // Other fields carry over.
    return this.copy(
        unit = viewModel.roundUnit.value,
        scoringMode = viewModel.roundScoringMode.value,
        slope = viewModel.roundSlope.value,
        mapType = viewModel.roundMapType.value,
        autoScoreCard = viewModel.roundAutoScoreCard.value,
        ipView = viewModel.roundIpView.value
    )
}
