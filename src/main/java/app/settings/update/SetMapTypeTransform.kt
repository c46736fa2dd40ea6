/*
 * Builds updated preferences where only mapType takes the given value, touching no storage.
 */
package app.settings.update

import com.calvoto.fyardage.support.datastore.UserPreferences

fun SetMapTypeTransform(
	preferences: UserPreferences,
	mapType: UserPreferences.MapType,
): UserPreferences {
	return preferences.copy(mapType = mapType)
}
