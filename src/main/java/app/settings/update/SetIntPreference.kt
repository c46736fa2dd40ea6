package app.settings.update

import com.calvoto.fyardage.support.datastore.UserPreferences

/**
 * Pure: returns a copy with only intPreference replaced, leaving the input untouched.
 */
fun SetIntPreference(
    preferences: UserPreferences,
    value: Int,
): UserPreferences {
    return preferences.copy(defaultPutting = value)
}
