/*
 * Persists a chosen default score: each call launches a coroutine in the given scope and returns
 * before the write finishes.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DefaultScoreSelectedHandler(
    private val scope: CoroutineScope,
    private val context: Context,
) : (UserPreferences.Score) -> Unit {
    override fun invoke(selection: UserPreferences.Score) {
        scope.launch {
            // The transform copies the current preferences, so only defaultScore changes.
            context.userPreferences.updateData { prefs ->
                prefs.copy(defaultScore = selection)
            }
        }
    }
}
