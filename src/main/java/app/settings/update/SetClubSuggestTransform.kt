/*
 * Builds updated preferences where only useClubSuggest takes the given value, with no storage
 * access.
 */
package app.settings.update

import com.calvoto.fyardage.support.datastore.UserPreferences

fun SetClubSuggestTransform(
	preferences: UserPreferences,
	clubSuggest: UserPreferences.UseClubSuggest,
): UserPreferences {
	return preferences.copy(useClubSuggest = clubSuggest)
}
