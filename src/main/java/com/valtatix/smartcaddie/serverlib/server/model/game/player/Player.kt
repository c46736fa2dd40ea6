/*
 * Mutable serializable player record in which every property has a default, so decoding leaves
 * fields missing from the input at that default.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.player

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
class Player(
    var name: String? = null,
    var nickName: String = "",
    var usrNo: Long = 0,
    var usrId: String? = null,
    var searchType: String? = null,
    var inviteMessage: String? = null,
    var profile: String? = null,
    var result: Int? = 0
)
