/*
 * Serializable reply with a single nullable result flag; a missing result decodes as false.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
class DeleteScoreCard(
    var result: Boolean? = false,
)
