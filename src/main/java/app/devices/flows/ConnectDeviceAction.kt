/*
 * Wraps one device so that a suspending call to perform connects it.
 */
package app.devices.flows

import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

/**
 * Connects to a GBDevice.
 */
class ConnectDeviceAction(private val device: GBDevice) {
    suspend fun perform() {
        device.connect()
    }
}
