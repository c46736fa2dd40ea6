package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel

fun RoundPreferences.RoundPreferencesUpdater2(keepValue: InCourseInitWaitingViewModel): RoundPreferences {
    // Each cast throws if its value is null or of another type, so all six round settings must be
    // set first; other fields carry over.
    return this.copy(
        unit = keepValue.roundUnit.value as UserPreferences.Unit,
        scoringMode = keepValue.roundScoringMode.value as UserPreferences.ScoringMode,
        slope = keepValue.roundSlope.value as UserPreferences.UseSlope,
        mapType = keepValue.roundMapType.value as UserPreferences.MapType,
        autoScoreCard = keepValue.roundAutoScoreCard.value as UserPreferences.UseAutoScoreCard,
        ipView = keepValue.roundIpView.value as UserPreferences.UseIpView
    )
}
