/*
 * Builds updated preferences where only useSmartPin takes the given value, with no storage access.
 */
package app.settings.update

import com.calvoto.fyardage.support.datastore.UserPreferences

fun SetSmartPinTransform(
	preferences: UserPreferences,
	smartPin: UserPreferences.UseSmartPin,
): UserPreferences {
	return preferences.copy(useSmartPin = smartPin)
}
