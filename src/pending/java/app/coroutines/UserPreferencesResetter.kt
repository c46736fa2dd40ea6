/*
 * Returns a copy of the given UserPreferences marked isDefault = true; nothing else changes.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences

class UserPreferencesResetter {
    fun reset(it: UserPreferences): UserPreferences {
        return it.copy(
            isDefault = true
        )
    }
}
