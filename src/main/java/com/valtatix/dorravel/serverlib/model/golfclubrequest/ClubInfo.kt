/*
 * Models a golf club as a serializable record and renders it as a short label or a full name.
 * setClub fills clubType, clubId and clubCode together, and both string methods read only clubType
 * and the last digit of clubId, so records built elsewhere must follow the same id scheme.
 * Identity rests on clubSeq alone.
 */
package com.valtatix.dorravel.serverlib.model.golfclubrequest

import kotlinx.serialization.Serializable

@Serializable
data class ClubInfo(
    var clubSeq:Long = 0,
    var clubType:Int? = 0,
    var clubId:Int =0,
    var clubName:String = "",
    var distance:Double = 0.0,
    var loft:Float? = 0.0f,
    var activeYn:Int? = 1,
){
    /**
     * Declared outside the constructor, so copy() and the generated component functions don't
     * carry it.
     */
    var clubCode: Int = 0

    fun setClub(clubType: ClubType, clubCode: Int) {
        this.clubType = clubType.id
        // Packs type and code into one number: Iron (3) with code 7 gives 307, which the string
        // methods read back through 307 % 10 as I7 or 7 Iron.
        this.clubId = clubType.id * 100 + clubCode
        this.clubCode = clubCode
    }

    fun toSimpleString(): String {
        return when {
            // Driver and Wood share id 1, so this branch serves both: last digit 1 gives DR, and
            // any other digit gives W plus that digit.
            clubType == ClubType.Driver.id -> if (clubId % 10 == 1) ClubType.Driver.nick else "${ClubType.Wood.nick}${clubId % 10}"
            clubType == ClubType.Putter.id -> ClubType.Putter.nick
            clubType == ClubType.Wood.id -> "${ClubType.Wood.nick}${clubId % 10}"
            clubType == ClubType.Hybrid.id -> "${ClubType.Hybrid.nick}${clubId % 10}"
            clubType == ClubType.Iron.id -> "${ClubType.Iron.nick}${clubId % 10}"
            clubType == ClubType.Wedge.id -> {
                when (clubId % 10) {
                    1 -> "PW"
                    2 -> "AW"
                    3 -> "SW"
                    4 -> "LW"
                    else -> "Unknown"
                }
            }
            else -> "Unknown"
        }
    }

    override fun toString(): String {
        return when {
            clubType == ClubType.Driver.id -> if (clubId % 10 == 1) ClubType.Driver.name else "${clubId % 10} ${ClubType.Wood.name}"
            clubType == ClubType.Putter.id -> ClubType.Putter.name
            clubType == ClubType.Hybrid.id -> "${clubId % 10} ${ClubType.Hybrid.name}"
            clubType == ClubType.Iron.id -> "${clubId % 10} ${ClubType.Iron.name}"
            clubType == ClubType.Wedge.id -> {
                when (clubId % 10) {
                    1 -> "PW"
                    2 -> "AW"
                    3 -> "SW"
                    4 -> "LW"
                    else -> "Unknown"
                }
            }
            else -> "Unknown"
        }
    }

    /**
     * Two records with the same clubSeq are equal whatever their other fields, which matches
     * hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        return if(other is ClubInfo){
             other.clubSeq == clubSeq
        } else
            false
    }

    /**
     * The id sets the hundreds digit of clubId in setClub.
     */
    sealed class ClubType(val name:String, val nick:String, val id:Int) {
        data object Driver : ClubType("Driver", "DR", 1)

        data object Wood : ClubType("Wood", "W", 1)

        data object Hybrid : ClubType("Hybrid", "H", 2)

        data object Iron : ClubType("Iron", "I", 3)

        data object Wedge : ClubType("Wedge", "W", 4)

        data object Putter : ClubType("Putter", "PT", 5)
    }

    override fun hashCode(): Int {
        return clubSeq.hashCode()
    }
}
