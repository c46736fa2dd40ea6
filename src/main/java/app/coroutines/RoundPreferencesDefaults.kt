/*
 * Ignores the current preferences and always returns a fresh default RoundPreferences.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.RoundPreferences

class RoundPreferencesDefaults {
    suspend operator fun invoke(current: RoundPreferences): RoundPreferences {
        return RoundPreferences()
    }
}
