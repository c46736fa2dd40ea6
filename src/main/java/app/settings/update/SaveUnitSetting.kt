/*
 * Writes a unit choice into the stored user preferences.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences

suspend fun SaveUnitSetting(context: Context, unit: UserPreferences.Unit) {
     // UnitPreferenceTransform(unit) is passed whole, so it must yield a function from preferences
     // to preferences.
     context.userPreferences.updateData(UnitPreferenceTransform(unit))
}
