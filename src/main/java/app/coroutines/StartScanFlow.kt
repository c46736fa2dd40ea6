/*
 * Starts a device scan of the given type and suspends while forwarding each scan status to a
 * ScanStatusCollector bound to the view model.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel
import com.calvoto.fyardage.viewmodel.ScanStatusCollector
import com.calvoto.golfbuddydevicemanager.GBDeviceManager

internal suspend fun StartScanFlow(type: GBDeviceManager.ScanType, viewModel: DeviceScannerViewModel) =
    GBDeviceManager.startScan(type).collect(ScanStatusCollector(viewModel))
