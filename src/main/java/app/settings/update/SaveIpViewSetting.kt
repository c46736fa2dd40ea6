/*
 * Writes an IP-view choice into the stored user preferences by running SetIpViewTransform inside
 * updateData.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences

suspend fun SaveIpViewSetting(
	context: Context,
	ipView: UserPreferences.UseIpView,
) {
	// The lambda must stay pure, since its result replaces the stored preferences.
	context.userPreferences.updateData { preferences ->
		SetIpViewTransform(preferences, ipView)
	}
}
