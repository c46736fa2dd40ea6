/*
 * Holds one player's identity, invite, profile and result data as a mutable record for
 * kotlinx.serialization.
 */
package com.valtatix.dorravel.serverlib.model.game.player

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so decoding succeeds when keys are absent; result starts at 0 but
 * may be null.
 */
@Serializable
data class Player(
    var name: String? = null,
    var nickName: String = "",
    var usrNo: Long = 0,
    var usrId: String? = null,
    var searchType: String? = null,
    var inviteMessage: String? = null,
    var profile: String? = null,
    var result: Int? = 0
)
