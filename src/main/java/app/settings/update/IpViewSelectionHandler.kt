/*
 * Acts as a plain callback for IP-view choices, passing each one to a coroutine that stores it.
 */
package app.settings.update

import android.content.Context
import com.calvoto.fyardage.support.datastore.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class IpViewSelectionHandler(
	private val scope: CoroutineScope,
	private val context: Context,
) : (UserPreferences.UseIpView) -> Unit {
	override fun invoke(selection: UserPreferences.UseIpView) {
		// Fire-and-forget: callers never see when the save ends or whether it failed.
		scope.launch { SaveIpViewSetting(context, selection) }
	}
}
