/*
 * Serializable record of a linked user number, a link date and a list of round-year strings. Every
 * field is nullable with a default, so missing fields decode to 0 or null.
 */
package com.valtatix.dorravel.serverlib.model.game.round

import kotlinx.serialization.Serializable

@Serializable
data class RoundYears(
    val linkUsrNo: Int? = 0,
    val linkDate: String? = null,
    val roundYears: List<String>? = null
) {

    override fun toString(): String =
        "RoundYears{" +
        "linkUsrNo=" + linkUsrNo +
        ", linkDate='" + linkDate + '\'' +
        ", roundYears=" + roundYears +
        '}'

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        else if (other !is RoundYears) return false

        if (linkUsrNo != other.linkUsrNo) return false
        if (linkDate != other.linkDate) return false
        // List equality compares elements in order, so ["2020","2021"] and ["2021","2020"] are
        // unequal.
        if (roundYears != other.roundYears) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a nullable value gives 0 for null, so linkUsrNo null and linkUsrNo
        // 0 hash alike yet stay unequal.
        var result = linkUsrNo.hashCode()
        result = 31 * result + (linkDate.hashCode())
        result = 31 * result + (roundYears.hashCode())
        return result
    }
}
