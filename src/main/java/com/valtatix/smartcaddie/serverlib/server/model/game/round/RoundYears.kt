/*
 * Serializable holder for a user's list of round-year strings; the two link fields stay private
 * and only surface through toString.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.round

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class RoundYears(
    private val linkUsrNo: Int? = 0,
    private val linkDate: String? = null,
    val roundYears: ArrayList<String>? = null
) {
    /**
     * The date is wrapped in quotes, so a null date prints as 'null', while a null list prints as
     * bare null.
     */
    override fun toString(): String =
        "RoundYears{linkUsrNo=$linkUsrNo, linkDate='$linkDate', roundYears=$roundYears}"
}
