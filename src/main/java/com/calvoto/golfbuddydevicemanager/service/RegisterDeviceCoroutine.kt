/*
 * Saves a device in the stored registered-device set as a (DeviceType, address) pair. The device's
 * concrete class picks the type, and the address is the key. A second call for an address that is
 * already stored changes nothing.
 */
package com.calvoto.golfbuddydevicemanager.service

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.V10Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.VtxDevice
import com.calvoto.golfbuddydevicemanager.service.device.W10Device
import com.calvoto.golfbuddydevicemanager.service.device.W11Device
import com.calvoto.golfbuddydevicemanager.service.device.W12Device
import com.calvoto.golfbuddydevicemanager.service.device.WtxDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.calvoto.golfbuddydevicemanager.support.datastore.DeviceType
import com.calvoto.golfbuddydevicemanager.support.datastore.librarySettings

internal suspend fun DorraVelDeviceService.RegisterDeviceCoroutine(device: GBDevice) {
    // The first matching is-check wins, so a subclass must be listed before its parent to get its
    // own type.
    val deviceType = when (device) {
        is L20Device -> DeviceType.AIM_L20_DEVICE
        is VoiceXLDevice -> DeviceType.VOICE_XL_DEVICE
        is VoiceXLRCDevice -> DeviceType.VOICE_XL_RC_DEVICE
        is GbWatchDevice -> DeviceType.GB_WATCH_DEVICE
        is VoiceDevice -> DeviceType.VOICE_DEVICE
        is VtxDevice -> DeviceType.VTX_DEVICE
        is WtxDevice -> DeviceType.WTX_DEVICE
        is V10Device -> DeviceType.V10_DEVICE
        is W10Device -> DeviceType.W10_DEVICE
        is W11Device -> DeviceType.W11_DEVICE
        is W12Device -> DeviceType.W12_DEVICE
        else -> null
    }

    // An unrecognised device class gives null, and then nothing is written.
    deviceType?.let {
        librarySettings.updateData { data ->
            val newRegisteredDevices = data.registeredDevices.toMutableSet()
            // Matches on address alone, so a device already stored under another type keeps its
            // old pair.
            if (!newRegisteredDevices.any { it.second == device.info.address })
                // The Boolean from add is ignored; let only builds the copied settings holding the
                // enlarged set.
                newRegisteredDevices.add(
                    Pair(it, device.info.address)
                ).let {
                    data.copy(
                        registeredDevices = newRegisteredDevices
                    )
                }
            else {
                // The copy holds the same pairs, so the stored content stays unchanged.
                data.copy(
                    registeredDevices = newRegisteredDevices
                )
            }
        }
    }

}
