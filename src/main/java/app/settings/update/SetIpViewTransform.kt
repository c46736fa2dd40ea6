/*
 * Builds updated preferences where only useIpView takes the given value, touching no storage.
 */
package app.settings.update

import com.calvoto.fyardage.support.datastore.UserPreferences

fun SetIpViewTransform(
	preferences: UserPreferences,
	ipView: UserPreferences.UseIpView,
): UserPreferences {
	return preferences.copy(useIpView = ipView)
}
