/*
 * Writes a slope choice into the stored user preferences by running SetSlopeTransform inside
 * updateData.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences

suspend fun SaveSlopeSetting(
	context: Context,
	slope: UserPreferences.UseSlope,
) {
	// Suspends until updateData has applied and persisted the new preferences.
	context.userPreferences.updateData { preferences ->
		SetSlopeTransform(preferences, slope)
	}
}
