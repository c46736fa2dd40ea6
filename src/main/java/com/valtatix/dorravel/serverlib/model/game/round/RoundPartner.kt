/*
 * Serializable partner in a round, keyed by scoreCardUsrName and usrNo. nickName and profile are
 * held in memory only and are left out of the serialized form, equality, hashing and the string
 * form.
 */
package com.valtatix.dorravel.serverlib.model.game.round

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class RoundPartner(
    var scoreCardUsrName: String = "",
    var usrNo: Long = 0,
) {

    @Transient
    var nickName: String = ""

    @Transient
    var profile: String? = null

    override fun toString(): String =
        "RoundPartner(scoreCardUsrName=$scoreCardUsrName, usrNo=$usrNo)"

    /**
     * Only the two constructor fields count, so partners differing just in nickName or profile are
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        else if (other !is RoundPartner) return false

        if (scoreCardUsrName != other.scoreCardUsrName) return false
        if (usrNo != other.usrNo) return false

        return true
    }

    override fun hashCode(): Int {
        var result = scoreCardUsrName.hashCode()
        result = 31 * result + usrNo.hashCode()
        return result
    }
}
