package com.valtatix.smartpin.db

import android.location.Location
import androidx.room.Entity
import com.valtatix.smartpin.server.SmartPinClub

/**
 * Represents a golf club in the SmartPin system.
 *
 * Contains information about a club including its location, configuration settings, and identifier.
 *
 * @property ccId Club identifier
 * @property clubName Name of the golf club
 * @property isActive Flag indicating if the club is currently active
 * @property useTwoGreen Flag indicating if the club uses dual greens
 * @property latitude GPS latitude of the club location
 * @property longitude GPS longitude of the club location
 * @property restStartHour Hour when the rest period starts
 * @property restEndHour Hour when the rest period ends
 * @property useUpload Flag indicating if this club uses upload functionality
 */
@Entity
data class Club(
    var ccId: Int = 0,
    var clubName: String = "",
    var isActive: Boolean = true,
    var useTwoGreen: Boolean = false,
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var restStartHour: Int = 23,
    var restEndHour: Int = 4,
    var useUpload: Boolean = true,
) {
    /**
     * Builds a new Location on each call, so changing it does not alter the club. An unset club
     * yields 0.0, 0.0.
     */
    fun getLocation(): Location {
        return Location("SmartPin").also {
            it.latitude = latitude
            it.longitude = longitude
        }
    }

    /**
     * createClub maps each server flag to true only for exactly "Y". Any other value, including
     * "y" or an empty string, becomes false. Rest hours default to 23 and 4, a span that crosses
     * midnight.
     */
    companion object {
        /**
         * Creates a database [Club] entity from a [SmartPinClub] server model.
         *
         * Maps all relevant properties from the server model to the database entity.
         *
         * @param smartPinClub The server model to convert
         * @return A new [Club] database entity
         */
        internal fun createClub(smartPinClub: SmartPinClub): Club =
            Club(
                ccId = smartPinClub.ccId,
                clubName = smartPinClub.clubName,
                isActive = smartPinClub.useYN == "Y",
                useTwoGreen = smartPinClub.dualGreenYN == "Y",
                latitude = smartPinClub.latitude,
                longitude = smartPinClub.longitude,
                restStartHour = smartPinClub.restStartHour,
                restEndHour = smartPinClub.restEndHour,
                useUpload = smartPinClub.uploadYN == "Y",
            )
    }
}
