/*
 * Uploads one SmartPin's identity, position, battery and status together with the tablet's id,
 * battery and app details, then sends one Result and closes the channel. The pin identifier is
 * checked first, and a missing club, course or hole id sends RequestError without calling the
 * server. A failed upload reports the exception's full stack trace as the error message.
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.SmartPin
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<SmartPinServer.Result<Unit>>.uploadPin(
        smartPin: SmartPin,
        tabletId: String,
        tabletBatteryCapacity: Int,
        appName: String,
        appVersion: String
) {
    val ccId = smartPin.identifier?.ccId
    val courseId = smartPin.identifier?.courseId
    val holeNum = smartPin.identifier?.holeNum
    // Club and course ids are merged as ccId × 100 + courseId; for example, ccId 12 and courseId 3
    // give 1203, and the result is null if either id is null.
    val mergedCourseId = courseId?.let { ccId?.times(100)?.plus(it) }
    val greenNumber = smartPin.greenNum
    val latitude = smartPin.location.latitude
    val longitude = smartPin.location.longitude
    val pinAddress = smartPin.pinAddress
    val batteryLevel = smartPin.getBatteryLevel()
    val batteryAdc = smartPin.batteryAdc
    // Checking mergedCourseId for null also covers a null courseId.
    if (ccId == null || mergedCourseId == null || holeNum == null) {
        trySend(SmartPinServer.Result.RequestError)
        close()
    } else {
        val uploadSmartPinData =
                SmartPinServer.serviceApi.uploadSmartPinData(
                        dorraVelBpid = SmartPinServer.dorraVelBpid,
                        ccId = ccId,
                        csId = mergedCourseId,
                        holeNum = holeNum,
                        greenNum = greenNumber,
                        latitude = latitude,
                        longitude = longitude,
                        address = pinAddress,
                        batteryLevel = batteryLevel,
                        batteryAdc = batteryAdc,
                        windSpeed = smartPin.windSpeed,
                        deviceId = tabletId,
                        deviceBatteryCapacity = tabletBatteryCapacity,
                        appVersion = appVersion,
                        appName = appName,
                        pinStatus = smartPin.pinStatus
                )
        // A Result is either a success or a failure, so exactly one of the two blocks below sends
        // and closes.
        if (uploadSmartPinData.isSuccess) {
            trySend(SmartPinServer.Result.Success(Unit))
            close()
        }
        uploadSmartPinData.exceptionOrNull()?.let {
            trySend(
                    SmartPinServer.Result.ResponseError(
                            errorMsg = it.stackTraceToString()
                    )
            )
            close()
        }
    }

    // Returns once either branch above has closed the channel.
    awaitClose()
}
