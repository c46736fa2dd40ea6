package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.userPreferences

public suspend fun SaveIntPreference(
	context: Context,
	value: Int,
) {
	// The transform gets the stored value at write time, so other fields persist.
	context.userPreferences.updateData { preferences ->
		SetIntPreference(preferences, value)
	}
}
