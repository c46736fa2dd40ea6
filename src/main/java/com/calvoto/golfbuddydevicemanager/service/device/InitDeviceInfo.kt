/*
 * Stores the serial number and firmware version from the fetched settings, then sets the device
 * time.
 */
package com.calvoto.golfbuddydevicemanager.service.device

class InitDeviceInfo(
    private val device: GbWatchDevice
) {
    suspend operator fun invoke() {
        val settings = device.getAllSettings()
        if (settings.isSuccess) {
            val result = settings.getOrThrow()
            device.subInfo = GbWatchDevice.SubInfo(
                serialNumber = result.serialNo,
                firmwareVersion = "%d.%d.%d".format(result.year, result.month, result.dayOfMonth),
            )
        }

        // This runs even if fetching the settings failed, and subInfo is then left unchanged.
        device.setCurrentTime()
    }
}
