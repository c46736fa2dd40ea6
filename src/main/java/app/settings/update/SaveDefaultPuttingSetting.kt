/*
 * Stores a default putting number in the user preferences through SetDefaultPuttingTransform.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.userPreferences

public suspend fun SaveDefaultPuttingSetting(
	context: Context,
	defaultPutting: Int,
) {
	// Any Int, including zero or negative, is passed through to the transform as given.
	context.userPreferences.updateData { preferences ->
		SetDefaultPuttingTransform(preferences, defaultPutting)
	}
}
