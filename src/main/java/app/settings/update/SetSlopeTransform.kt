/*
 * Builds updated preferences where only useSlope takes the given value, touching no storage.
 */
package app.settings.update

import com.calvoto.fyardage.support.datastore.UserPreferences

fun SetSlopeTransform(
	preferences: UserPreferences,
	slope: UserPreferences.UseSlope,
): UserPreferences {
	return preferences.copy(useSlope = slope)
}
