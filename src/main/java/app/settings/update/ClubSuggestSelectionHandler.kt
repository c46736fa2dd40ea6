/*
 * Acts as a plain callback for club-suggest choices, handing each one to a coroutine that stores
 * it.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClubSuggestSelectionHandler(
	private val scope: CoroutineScope,
	private val context: Context,
) : (UserPreferences.UseClubSuggest) -> Unit {
	override fun invoke(selection: UserPreferences.UseClubSuggest) {
		// invoke returns at once; the write finishes later, and stops if scope is cancelled first.
		scope.launch { SaveClubSuggestSetting(context, selection) }
	}
}
