/*
 * Serializable partner record in which only the two constructor properties are encoded or decoded.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.round

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@Keep
class RoundPartner(
    var scoreCardUsrName: String = "",
    var usrNo: Long = 0L,
) {
    /**
     * Transient properties are skipped by serialization, so decoding always leaves them at these
     * defaults.
     */
    @Transient var nickName: String = ""
    @Transient var profile: String? = null
}
