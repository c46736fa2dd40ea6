/*
 * Carries the sequence numbers and modify date from a record save; missing fields deserialize to
 * their default of 0.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class RecordSaveResponse(
    var roundSeq: Long = 0,
    var roundMemberSeq: Long = 0,
    var modifyDate: Long = 0,
    var externalLogSeq: Long = 0
)
