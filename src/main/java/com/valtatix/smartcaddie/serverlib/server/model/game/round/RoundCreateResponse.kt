/*
 * Serializable pair of Long sequence values, each defaulting to 0 when missing from the input.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.round

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RoundCreateResponse(var roundSeq: Long = 0L, var roundMemberSeq: Long = 0L)
