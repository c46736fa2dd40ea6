/*
 * A suspend transform that returns prefs copied with distanceUnit set to the unit fixed at
 * construction.
 */
package app.settings.update

import com.calvoto.fyardage.support.datastore.UserPreferences

class UnitPreferenceTransform(
    private val unit: UserPreferences.Unit,
) : suspend (UserPreferences) -> UserPreferences {
    override suspend fun invoke(prefs: UserPreferences): UserPreferences {
        return prefs.copy(distanceUnit = unit)
    }
}
