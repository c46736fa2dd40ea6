/*
 * Serializable data wrapper holding a nullable Player list plus totalPages and last values, each
 * of which takes its default when missing from the input.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.player

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PlayerSearchResult (
    var content: List<Player>? = null,
    var totalPages: Int = 0,
    var last:Boolean = false
    )
