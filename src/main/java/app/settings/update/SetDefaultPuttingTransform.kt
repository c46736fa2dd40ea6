package app.settings.update

import com.calvoto.fyardage.support.datastore.UserPreferences

/**
 * Pure: returns a copy with only defaultPutting replaced, leaving the input untouched.
 */
fun SetDefaultPuttingTransform(
    preferences: UserPreferences,
    defaultPutting: Int,
): UserPreferences {
    return preferences.copy(defaultPutting = defaultPutting)
}
