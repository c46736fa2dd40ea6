/*
 * Carries a pin's raw and filtered coordinates, green position, update time and centre flag, with
 * equality and hashing over every field.
 */
package com.valtatix.smartpin

import java.time.Instant

/**
 * Data class containing information of a pin.
 */
data class SmartPinInfo(val latitude: Double, val longitude: Double, val filteredLatitude: Double, val filteredLongitude: Double, val greenPos: GreenPosition, val updateTime: Instant, val isCenter: Boolean) {
    override fun toString(): String {
        return "SmartPinInfo(latitude=$latitude, longitude=$longitude, filteredLatitude=$filteredLatitude, filteredLongitude=$filteredLongitude, greenPos=$greenPos, updateTime=$updateTime, isCenter=$isCenter)"
    }

    /**
     * Double.hashCode follows the same bit-level rule as Double.compareTo, so the hash agrees with
     * equals for NaN and signed zero.
     */
    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + filteredLatitude.hashCode()
        result = 31 * result + filteredLongitude.hashCode()
        result = 31 * result + greenPos.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + isCenter.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SmartPinInfo) return false

        // compareTo, unlike ==, treats NaN as equal to NaN and 0.0 as different from -0.0. For
        // example, latitudes 0.0 and -0.0 make two infos unequal.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (filteredLatitude.compareTo(other.filteredLatitude) != 0) return false
        if (filteredLongitude.compareTo(other.filteredLongitude) != 0) return false
        if (greenPos != other.greenPos) return false
        if (updateTime != other.updateTime) return false
        if (isCenter != other.isCenter) return false

        return true
    }
}
