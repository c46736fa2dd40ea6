/*
 * Stores the user's automatic-scorecard choice. Each call launches a coroutine in the given scope
 * and returns before the preferences write completes.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import com.calvoto.fyardage.support.datastore.userPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Stores whether the scorecard is kept automatically as the game default. */
class AutoScoreCardSelectedHandler(
    private val scope: CoroutineScope,
    private val context: Context,
) : (UserPreferences.UseAutoScoreCard) -> Unit {
    override fun invoke(selection: UserPreferences.UseAutoScoreCard) {
        // updateData passes in the stored preferences, so only useAutoScoreCard changes.
        scope.launch { context.userPreferences.updateData { it.copy(useAutoScoreCard = selection) } }
    }
}
