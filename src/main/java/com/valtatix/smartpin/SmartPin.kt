/*
 * Holds a pin's latest state. equals and hashCode compare only the identifier, the location to
 * micro-degrees, the update day and batteryAdc in tens, so reports that differ only slightly count
 * as the same pin. getAdvertiseData packs location and battery into an 11-byte payload. Each value
 * is XORed with bytes from a linear congruential sequence that restarts from a fixed seed on every
 * call. getBatteryLevel maps batteryAdc to a level.
 */
package com.valtatix.smartpin

import android.location.Location
import java.nio.ByteBuffer
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * SmartPin class, which contains current information of the pin.
 */
data class SmartPin(
    val identifier: SmartPinIdentifier?,
    val greenNum: Int,
    val location: Location,
    val filteredLocation: Location,
    val batteryAdc: Int,
    val windSpeed: Int,
    val pinAddress: String,
    val pinName: String,
    val pinStatus: String = "",
    val updateInstant: Instant,
    val isRealData: Boolean
) {

    // Day of the last update, compared in equals
    private val date: LocalDate =
        LocalDateTime.ofInstant(updateInstant, ZoneId.systemDefault()).toLocalDate()

    // Linear congruential generator constants used to mask the advertise data
    private val multiplier = 1103515245L
    private val increment = 12345L

    /**
     * Hashes the same truncated fields that equals compares, so equal pins hash alike. Latitude
     * 37.1234567 gives 37123456, since toInt truncates toward zero, and readings 3450 to 3459 all
     * give 345.
     */
    override fun hashCode(): Int {
        var result = identifier?.hashCode() ?: 0
        result = 31 * result + (location.latitude * 1000000).toInt()
        result = 31 * result + (location.longitude * 1000000).toInt()
        result = 31 * result + date.hashCode()
        result = 31 * result + batteryAdc / 10
        return result
    }

    /**
     * Names, status, wind speed and filtered location are ignored. The day is taken in the system
     * time zone, so a change of zone can change whether two pins are equal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is SmartPin) {
            return (other.identifier == identifier) && ((other.location.latitude * 1000000).toInt() == (location.latitude * 1000000).toInt()
                    ) && ((other.location.longitude * 1000000).toInt() == (location.longitude * 1000000).toInt()
                    ) && (other.date == this@SmartPin.date
                    ) && (other.batteryAdc / 10 == batteryAdc / 10)
        } else {
            false
        }
    }

    fun getAdvertiseData(): ByteArray {

        // The seed restarts on each call, so equal inputs give equal payloads. It carries on
        // across the three key loops, so they must stay in the order latitude, longitude, battery.
        var seed: Long = 5465

        val tempLati = (location.latitude * 1000000).toLong()
        val tempLong = (location.longitude * 1000000).toLong()
        val tempBatteryLevel = batteryAdc
        val bytes = ByteBuffer.allocate(Long.SIZE_BYTES)

        var key = 0L

        TimberWrapper.d("tempLati in: %s".format(tempLati.toString(16)))
        // Each step keeps bits 16 to 23 of the new value as the next key byte, least significant
        // first. The key's upper four bytes stay zero.
        for (i in 0 until Int.SIZE_BYTES) {
            val next = seed * multiplier + increment
            val value: Long = (next shr 16) and 255
            seed = next
            key = key or (value shl (8 * i))
        }

        bytes.rewind()
        bytes.putLong(tempLati xor key)
        bytes.rewind()
        // putLong is big-endian, so offset 4 holds the low 32 bits of the masked value. A negative
        // latitude keeps its two's-complement low half.
        val resLati = bytes.getInt(4)
        TimberWrapper.d("tempLati out: %s".format(tempLati.toString(16)))

        key = 0
        TimberWrapper.d("tempLong in: %s".format(tempLong.toString(16)))
        for (i in 0 until Int.SIZE_BYTES) {
            val next = seed * multiplier + increment
            val value: Long = (next shr 16) and 255
            seed = next
            key = key or (value shl (8 * i))
        }
        bytes.rewind()
        bytes.putLong(tempLong xor key)
        bytes.rewind()
        val resLong = bytes.getInt(4)
        TimberWrapper.d("tempLong out: %s".format(tempLong.toString(16)))

        var shortKey = 0
        TimberWrapper.d("tempBatteryLevel in: %s".format(tempBatteryLevel.toString(16)))
        for (i in 0 until Short.SIZE_BYTES) {
            val next = seed * multiplier + increment
            val value: Long = (next shr 16) and 255
            seed = next
            shortKey = shortKey or (value shl (8 * i)).toInt()
        }
        // toShort below keeps only the low 16 bits, so readings above 65535 lose their high bits.
        val tempValue = tempBatteryLevel xor shortKey

        TimberWrapper.d("tempBatteryLevel out: %s".format(tempValue.toString(16)))

        TimberWrapper.d("SendData : 01%s%s%s\n".format(resLati.toString(16).padStart(8, '0'), resLong.toString(16).padStart(8, '0'), tempValue.toString(16).padStart(4, '0')))
        val sendBytes = ByteBuffer.allocate(11)
        sendBytes.run {
            put(1)
            putInt(resLati)
            putInt(resLong)
            putShort(tempValue.toShort())
        }
        return sendBytes.array()
    }

    /**
     * Readings of 2000 and up step by 100 from 3500 to 4000 (6), with anything below 3500 giving
     * 0. Lower readings step from 1390 to 1790 (5), and negatives give -1. So 3850 gives 4, 2500
     * gives 0 and 1500 gives 2.
     */
    fun getBatteryLevel(): Int {
        return if (batteryAdc >= 2000) {
            if (batteryAdc >= 4000) 6
            else if (batteryAdc >= 3900) 5
            else if (batteryAdc >= 3800) 4
            else if (batteryAdc >= 3700) 3
            else if (batteryAdc >= 3600) 2
            else if (batteryAdc >= 3500) 1
            else 0
        } else {
            if (batteryAdc >= 1790) 5
            else if (batteryAdc >= 1690) 4
            else if (batteryAdc >= 1590) 3
            else if (batteryAdc >= 1490) 2
            else if (batteryAdc >= 1390) 1
            else if (batteryAdc >= 0) 0
            else -1
        }
    }
}
