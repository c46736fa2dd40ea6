/*
 * Feeds each connectionStatusFlow emission to a DeviceStateCollector for the device with argument
 * 1, suspending meanwhile.
 */
package app.ble.requests

import com.calvoto.golfbuddydevicemanager.service.device.base.GBBleManager
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

suspend fun GBBleManager.connectionStatusCollectorLambda(device: GBDevice) {
    connectionStatusFlow.collect(DeviceStateCollector(device, 1))
}
