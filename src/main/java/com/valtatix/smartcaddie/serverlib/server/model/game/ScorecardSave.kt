/*
 * Serializable result holding a boolean outcome and a modification timestamp, each with a default
 * when absent.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ScorecardSave(
    var result: Boolean = false,
    var modifyDate: Long = 0,
)
