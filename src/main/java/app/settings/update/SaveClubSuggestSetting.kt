/*
 * Writes a club-suggest choice into the stored user preferences by running SetClubSuggestTransform
 * inside updateData.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences

suspend fun SaveClubSuggestSetting(
	context: Context,
	clubSuggest: UserPreferences.UseClubSuggest,
) {
	// updateData gives the lambda the current preferences and persists whatever it returns.
	context.userPreferences.updateData { preferences ->
		SetClubSuggestTransform(preferences, clubSuggest)
	}
}
