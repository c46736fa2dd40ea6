/*
 * Copies the Bluetooth adapter's enabled state into the view model every 500 ms until the calling
 * scope is cancelled.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.bluetoothStatePoller(viewModel: DeviceScannerViewModel) {
    while (isActive) {
        // A missing adapter counts as disabled.
        viewModel.isBtAdapterEnabled.value = viewModel.bluetoothAdapter?.isEnabled == true
        delay(500L)
    }
}
