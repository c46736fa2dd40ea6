package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel

fun RoundPreferences.RoundPreferencesUpdater2(keepValue: InCourseInitWaitingViewModel): RoundPreferences {
    // Other fields carry over.
    return this.copy(
        unit = keepValue.roundUnit.value,
        scoringMode = keepValue.roundScoringMode.value,
        slope = keepValue.roundSlope.value,
        mapType = keepValue.roundMapType.value,
        autoScoreCard = keepValue.roundAutoScoreCard.value,
        ipView = keepValue.roundIpView.value
    )
}
