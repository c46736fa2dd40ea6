/*
 * Feeds every connection status the device emits into a MultiCaseCollector bound to the
 * ConfigGbWatchViewModel.
 */
package app.coroutines

import app.backpress.MultiCaseCollector
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice

suspend fun watchConnectionCollector(device: GbWatchDevice, viewModel: ConfigGbWatchViewModel) {
    device.connectionStatusFlow.collect(
        MultiCaseCollector(viewModel, 8)
    )
}
