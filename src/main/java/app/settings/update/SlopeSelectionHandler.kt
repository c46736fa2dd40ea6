/*
 * Acts as a plain callback for slope choices, passing each one to a coroutine that stores it.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SlopeSelectionHandler(
	private val scope: CoroutineScope,
	private val context: Context,
) : (UserPreferences.UseSlope) -> Unit {
	override fun invoke(selection: UserPreferences.UseSlope) {
		// Fire-and-forget: callers never see when the save ends or whether it failed.
		scope.launch { SaveSlopeSetting(context, selection) }
	}
}
