/*
 * Implements a map-type selection callback that launches a coroutine writing the choice into the
 * user preferences store.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Stores the chosen map type as the game default. */
class MapTypeSelectedHandler(
    private val scope: CoroutineScope,
    private val context: Context,
) : (UserPreferences.MapType) -> Unit {
    override fun invoke(selection: UserPreferences.MapType) {
        // Returns before the write finishes; SetMapTypeTransform receives the current preferences
        // and the selection, and nothing runs if the scope is already cancelled.
        scope.launch { context.userPreferences.updateData { SetMapTypeTransform(it, selection) } }
    }
}
