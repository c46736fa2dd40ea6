/*
 * Stores the chosen distance unit in the user preferences and keeps every other stored field.
 */
package app.coroutines

import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import com.calvoto.fyardage.viewmodel.MainConfigViewModel

class UserPreferencesUpdateTask(
    private val viewModel: MainConfigViewModel,
    private val preferenceUnit: UserPreferences.Unit,
) {
    suspend fun run() {
        // updateData passes in the current stored value, so the copy starts from the latest data.
        viewModel.context.userPreferences.updateData {
            it.copy(distanceUnit = preferenceUnit)
        }
    }
}
