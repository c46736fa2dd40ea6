/*
 * Decodes a server record describing up to two pin positions on one hole and turns each recorded
 * position into a SmartPin. The first position uses the plain fields and the second uses the
 * fields ending in 2, while ccId, courseId and holeNum are shared by both. The second coordinates
 * are decoded through EmptyStringToDoubleSerializer instead of the default double decoding.
 */
package com.valtatix.smartpin.server

import android.location.Location
import com.valtatix.smartpin.SmartPin
import com.valtatix.smartpin.SmartPinIdentifier
import com.valtatix.smartpin.gbc.SmartPinMapInfo
import com.valtatix.smartpin.support.TimeTool
import java.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName maps a property to its JSON key, and properties with defaults decode to zero or
 * an empty string when the key is missing.
 */
@Serializable
data class ServerSmartPinInfo(
    @SerialName("ccid")
    val ccId: Int,
    @SerialName("csid")
    val courseId: Int,       // course id
    @SerialName("hole_num")
    val holeNum: Int,
    @SerialName("green_num")
    val greenNum: Int,
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    @SerialName("green_num2")
    val greenNum2: Int,
    @Serializable(with = EmptyStringToDoubleSerializer::class)
    val latitude2: Double = 0.0,
    @Serializable(with = EmptyStringToDoubleSerializer::class)
    val longitude2: Double = 0.0,
    @SerialName("pin_battery_adc")
    val pinBatteryAdcStr: String = "",
    @SerialName("pin_id")
    val pinAddress: String = "",
    @SerialName("reg_date")
    val regDate: String = "",
    @SerialName("pin_battery_adc2")
    val pinBatteryAdcStr2: String = "",
    @SerialName("pin_id2")
    val pinAddress2: String = "",
    @SerialName("reg_date2")
    val regDate2: String = "",
    @SerialName("course_idx")
    val altCourseId: Int = 0,       // course id
    @SerialName("hole_idx")
    val altHoleId: Int = 0,
) {
    /**
     * Returns zero, one or two pins, with the first position's pin always placed before the
     * second's. The useTwoGreen flag decides whether the green number becomes part of each
     * identifier or is left null.
     */
    fun getPinList(referenceSmartPinMapInfo: SmartPinMapInfo, useTwoGreen: Boolean): List<SmartPin> {
        val result = mutableListOf<SmartPin>()
        // A position counts as absent only when both coordinates are exactly 0.0, so a record
        // missing both keys yields no pin.
        if (latitude != 0.0 || longitude != 0.0) {
            val location = Location("SmartPin").apply {
                this.latitude = this@ServerSmartPinInfo.latitude
                this.longitude = this@ServerSmartPinInfo.longitude
            }
            // courseId % 100 keeps the last two decimal digits, so 1203 becomes 3.
            val identifier = SmartPinIdentifier(
                ccId = ccId,
                courseId = courseId % 100,
                holeNum = holeNum,
                greenNum = if (useTwoGreen) greenNum else null
            )
            // When the reference map info returns null, the unfiltered location is used in its
            // place.
            val filteredLocation = referenceSmartPinMapInfo.getFilteredLocation(latitude, longitude)
            // Blank or non-numeric battery text becomes 0, so "512" gives 512 and "abc" gives 0. A
            // regDate that cannot be converted falls back to the epoch instant.
            result += SmartPin(
                identifier = identifier,
                greenNum = greenNum,
                location = location,
                filteredLocation = filteredLocation ?: location,
                batteryAdc = if (!pinBatteryAdcStr.isBlank()) pinBatteryAdcStr.toIntOrNull() ?: 0 else 0,
                windSpeed = 0,
                pinAddress = pinAddress,
                pinName = "SERVER",
                pinStatus = "",
                updateInstant = TimeTool.convertKoreanDateTimeStrToInstant(regDate) ?: Instant.ofEpochMilli(0),
                isRealData = false
            )
        }
        // The second pin follows the same rules using the fields ending in 2.
        if (latitude2 != 0.0 || longitude2 != 0.0) {
            val location = Location("SmartPin").apply {
                this.latitude = this@ServerSmartPinInfo.latitude2
                this.longitude = this@ServerSmartPinInfo.longitude2
            }
            val identifier = SmartPinIdentifier(
                ccId = ccId,
                courseId = courseId % 100,
                holeNum = holeNum,
                greenNum = if (useTwoGreen) greenNum2 else null
            )
            val filteredLocation = referenceSmartPinMapInfo.getFilteredLocation(latitude2, longitude2)
            result += SmartPin(
                identifier = identifier,
                greenNum = greenNum2,
                location = location,
                filteredLocation = filteredLocation ?: location,
                batteryAdc = if (!pinBatteryAdcStr2.isBlank()) pinBatteryAdcStr2.toIntOrNull() ?: 0 else 0,
                windSpeed = 0,
                pinAddress = pinAddress2,
                pinName = "SERVER",
                pinStatus = "",
                updateInstant = TimeTool.convertKoreanDateTimeStrToInstant(regDate2) ?: Instant.ofEpochMilli(0),
                isRealData = false
            )
        }
        return result
    }
}
