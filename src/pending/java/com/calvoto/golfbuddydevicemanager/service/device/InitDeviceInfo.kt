package com.calvoto.golfbuddydevicemanager.service.device

class InitDeviceInfo(
    private val device: GbWatchDevice
) {
    suspend operator fun invoke() {
        val settings = device.getAllSettings()
        // On failure deviceInfo keeps its previous value, but the time is still set.
        if (settings.isSuccess) {
            val result = settings.getOrThrow()
            device.deviceInfo = GbWatchDevice.SubInfo(
                serialNumber = result.serialNumber,
                version = "%d.%d.%d".format(result.majorVersion, result.minorVersion, result.patchVersion),
            )
        }

        device.setCurrentTime()
    }
}
