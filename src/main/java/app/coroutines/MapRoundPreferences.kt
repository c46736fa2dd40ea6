/*
 * Builds round preferences from the given unit, slope, map type and auto scorecard values, taking
 * scoring mode and useIpView from the receiver user preferences.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences
import com.calvoto.fyardage.support.datastore.UserPreferences

internal suspend fun UserPreferences.mapRoundPreferences(
    unit: UserPreferences.Unit,
    useSlope: UserPreferences.UseSlope,
    mapType: UserPreferences.MapType,
    useAutoScoreCard: UserPreferences.UseAutoScoreCard
): RoundPreferences = RoundPreferences(
    unit,
    scoringMode,
    useSlope,
    mapType,
    useAutoScoreCard,
    useIpView
)
