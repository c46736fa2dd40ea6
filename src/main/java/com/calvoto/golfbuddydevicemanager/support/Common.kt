package com.calvoto.golfbuddydevicemanager.support

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.L20Device
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLDevice
import com.calvoto.golfbuddydevicemanager.service.device.VoiceXLRCDevice
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice

/**
 * Advertised names of the supported devices; scan filters and the device factory match them
 * exactly. The GB Watch advertises no fixed name and is told by its manufacturer data.
 */
object Common {
    val l20DeviceNames = listOf("DORRAVEL aim L20", "aim L20", "L20")
    val voiceXlDeviceNames = listOf("Voice XL")
    val voiceXlRcDeviceNames = listOf("Voice XL RC")
    val voiceDeviceNames = listOf("VOICE3", "VOICEX", "VOICE", "voice")
    val vtxDeviceNames = listOf("VTX", "VTx")
    val wtxDeviceNames = listOf("WTX", "WTX-S19W", "LOVEWIN-S19W")
    val v10DeviceNames = listOf("V10")
    val w10DeviceNames = listOf("W10", "aim W10")
    val w11DeviceNames = listOf("W11", "W11P")
    val w12DeviceNames = listOf("W12")
    val wearableDeviceNames = voiceDeviceNames + vtxDeviceNames + wtxDeviceNames + v10DeviceNames +
        w10DeviceNames + w11DeviceNames + w12DeviceNames

    /** The name shown for a device: its product name, or the advertised one for the older models. */
    @android.annotation.SuppressLint("MissingPermission")
    fun getDeviceName(device: GBDevice): String = when (device) {
        is GbWatchDevice -> "GB Watch"
        is VoiceXLRCDevice -> "Voice XL RC"
        is VoiceXLDevice -> "Voice XL"
        is L20Device -> "AIM L20"
        else -> device.btDevice.name ?: device.btDevice.address
    }
}
