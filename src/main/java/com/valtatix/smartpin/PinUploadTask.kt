/*
 * Uploads one pin's data to the server with this device's id, battery level and app identity, and
 * suspends until the upload result flow completes.
 */
package com.valtatix.smartpin

import android.annotation.SuppressLint
import android.os.BatteryManager
import com.valtatix.smartpin.server.SmartPinServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("MissingPermission")
internal suspend fun uploadPin(
    pin: com.valtatix.smartpin.SmartPin,
    service: SmartPinService
) {
    val pinAddress = pin.pinAddress
    val pinName = pin.pinName
    val lat = pin.location.latitude
    val lng = pin.location.longitude
    val adc = pin.batteryAdc
    val flag = pin.pinStatus

    TimberWrapper.w("TryUpload|$pinAddress|$pinName|$lat|$lng|$adc|$flag")

    TimberWrapper.d("#### DDD")

    withContext(Dispatchers.IO) {
        // Device battery capacity as a percentage, read on the IO dispatcher just before the
        // upload.
        val intBatteryLevel = service.batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        // Each result emitted by the upload flow goes to an UploadResultLogger bound to this pin.
        SmartPinServer.uploadSmartPinData(pin, service.deviceId, intBatteryLevel, service.appName, service.appVersion, ).let { flow ->
            flow.collect(UploadResultLogger(pin))
        }
    }
}
