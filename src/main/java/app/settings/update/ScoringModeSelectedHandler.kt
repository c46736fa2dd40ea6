/*
 * Persists a chosen scoring mode by launching a coroutine in the given scope, so invoke returns
 * before the stored value changes.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ScoringModeSelectedHandler(
    private val scope: CoroutineScope,
    private val context: Context,
) : (UserPreferences.ScoringMode) -> Unit {
    override fun invoke(selection: UserPreferences.ScoringMode) {
        scope.launch {
            // Copying prefs keeps every other field, and only scoringMode takes the selection.
            context.userPreferences.updateData { prefs ->
                prefs.copy(scoringMode = selection)
            }
        }
    }
}
