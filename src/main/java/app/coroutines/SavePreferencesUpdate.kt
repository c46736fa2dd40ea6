/*
 * Writes the unit, slope, map type and auto-scorecard choices into the on-round DataStore, then
 * reports true.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.onRoundPreferences
import com.calvoto.fyardage.viewmodel.RootViewModel

suspend fun savePreferencesUpdate(
    preferences: UserPreferences,
    rootViewModel: RootViewModel,
    unit: UserPreferences.Unit,
    slope: UserPreferences.UseSlope,
    mapType: UserPreferences.MapType,
    autoScoreCard: UserPreferences.UseAutoScoreCard
): Boolean {
    rootViewModel.context.onRoundPreferences.updateData {
        // The new value is built from the preferences argument, not from the stored value that
        // DataStore passes into the lambda.
        preferences.mapRoundPreferences(
            unit = unit,
            useSlope = slope,
            mapType = mapType,
            useAutoScoreCard = autoScoreCard
        )
    }
    // This is reached only if updateData returns; a failed write throws instead, so the result is
    // never false.
    return true
}
