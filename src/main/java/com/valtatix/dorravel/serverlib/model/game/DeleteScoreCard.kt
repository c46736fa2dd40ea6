/*
 * Serializable model carrying a nullable deletion result flag, which defaults to false when the
 * field is missing from decoded input.
 */
package com.valtatix.dorravel.serverlib.model.game

import kotlinx.serialization.Serializable

@Serializable
data class DeleteScoreCard (
    var result: Boolean? = false
)
