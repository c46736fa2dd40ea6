/*
 * Suspending preferences transform that returns a copy with isTutorialShowed set to true and every
 * other field unchanged.
 */
package app.screen

import com.calvoto.fyardage.support.datastore.UserPreferences

private class UserPreferencesUpdate : suspend (UserPreferences) -> UserPreferences {
    override suspend fun invoke(preferences: UserPreferences): UserPreferences = preferences.copy(
        isTutorialShowed = true,
    )
}
