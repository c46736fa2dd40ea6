package com.valtatix.smartpin.db

import androidx.room.Entity

/**
 * Cached data of a golf club in the SmartPin system, identified by its club identifier.
 *
 * Equality and hash code depend only on the club identifier.
 *
 * @property ccId Club identifier
 * @property data Raw data stored for the club
 */
@Entity
data class ClubData(
    var ccId: Int = 0,
    var data: ByteArray = ByteArray(0),
) {
    /**
     * Only ccId is compared. Two instances with the same ccId but different data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ClubData

        return ccId == other.ccId
    }

    /**
     * Uses ccId directly, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        return ccId
    }
}
