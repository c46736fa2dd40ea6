/*
 * Handles one permit result: stops the loading indicator, shows a saved or failed toast, clears
 * the result and returns whether the permit was granted.
 */
package app.flows.lambda

import com.calvoto.fyardage.App
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel

internal class PermitResultHandler(
	private val mainViewModel: MainViewModel,
	private val rootViewModel: RootViewModel,
) : suspend (Boolean) -> Boolean {
	override suspend operator fun invoke(permitGranted: Boolean): Boolean {
		rootViewModel.isLoading.value = false
		App.showToast(if (permitGranted) R.string.main_permit_saved else R.string.main_permit_failed)
		// Resetting to null lets a repeated identical result get past distinctUntilChanged in
		// PermitFlowCollector.
		mainViewModel.permitResult.value = null
		return permitGranted
	}
}
