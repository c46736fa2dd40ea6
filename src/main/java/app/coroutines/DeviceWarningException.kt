package app.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

/** Warnings about a golf device during a round. */
sealed class DeviceWarningException(val device: GBDevice) : Exception() {
    /** The device stopped answering (its connection dropped). */
    class BrodcastTimeoutException(device: GBDevice) : DeviceWarningException(device)
}
