/*
 * Serializable save result holding round, member and external-log sequence numbers plus
 * modifyDate, all Longs that default to zero.
 */
package com.valtatix.dorravel.serverlib.model.game.record

import kotlinx.serialization.Serializable

@Serializable
data class RecordSaveResponse(
    var roundSeq: Long = 0,
    var roundMemberSeq: Long = 0,
    var modifyDate: Long = 0,
    var externalLogSeq: Long = 0
)
