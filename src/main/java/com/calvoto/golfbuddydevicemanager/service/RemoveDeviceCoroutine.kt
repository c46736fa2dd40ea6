/*
 * Inside librarySettings.updateData, drops every registered pair whose address matches the device;
 * an unknown address leaves the set unchanged.
 */
package com.calvoto.golfbuddydevicemanager.service

import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.calvoto.golfbuddydevicemanager.support.datastore.librarySettings

internal suspend fun DorraVelDeviceService.RemoveDeviceCoroutine(device: GBDevice) {
    librarySettings.updateData { data ->
        data.copy(
            registeredDevices = data.registeredDevices.toMutableSet().apply {
                removeIf {
                    it.second == device.info.address
                }
            }
        )
    }
}
