/*
 * Click action that saves this ad's sequence as the last closed one on a background coroutine,
 * then calls onDone right away without waiting for the write.
 */
package app.flows.lambda

import android.content.Context
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AdLaunchAction(
	private val scope: CoroutineScope,
	private val onDone: () -> Unit,
	private val context: Context,
	private val adInfo: AppConfiguration.AdInfo,
) : () -> Unit {
	override fun invoke() {
		scope.launch { UpdateUserPreferencesTask(context, adInfo).run() }
		onDone()
	}
}
