/*
 * Acts as a plain callback for smart-pin choices, passing each one to a coroutine that stores it.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SmartPinSelectionHandler(
	private val scope: CoroutineScope,
	private val context: Context,
) : (UserPreferences.UseSmartPin) -> Unit {
	override fun invoke(selection: UserPreferences.UseSmartPin) {
		// Fire-and-forget: callers never see when the save ends or whether it failed.
		scope.launch { SaveSmartPinSetting(context, selection) }
	}
}
