/*
 * Collects the manager's bonding-state flow into a DeviceStateCollector for the device with
 * argument 0, suspending while collection runs.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import no.nordicsemi.android.ble.ktx.bondingStateAsFlow

suspend fun GBBleManager.bondingStateCollectorLambda(device: GBDevice) {
    bondingStateAsFlow().collect(DeviceStateCollector(device, 0))
}
