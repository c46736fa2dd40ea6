/*
 * Serializable member record whose properties are all nullable; when a field is omitted, the
 * numeric ones default to 0 and the strings to null.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.round

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RoundMember(
        var roundMemberSeq: Int? = 0,
        var gross: Int? = 0,
        var inviteMessage: String? = null,
        var nickName: String? = null,
        var usrId: String? = null,
        var profile: String? = null,
        var usrState: Int? = 0
)
