/*
 * Holds one page of found players, the page count and a last-page flag.
 */
package com.valtatix.dorravel.serverlib.model.game.player

import kotlinx.serialization.Serializable

@Serializable
data class PlayerSearchResult(
    var content: MutableList<Player>? = null,
    var totalPages: Int = 0,
    var last: Boolean = false
)
