/*
 * Room row keyed only by roundSeq, so rows sharing a roundSeq collide; the whole Record is kept as
 * JSON text beside flat columns.
 */
package com.valtatix.dorravel.serverlib.model.game.record

import androidx.room.Entity
import kotlinx.serialization.json.Json

@Entity(primaryKeys = ["roundSeq"])
data class RecordForRoom(
    val telradexSeq : Long = 0,
    var roundSeq : Long = 0,
    var roundDate : Long = 0,
    var isDelete : Int = 0, // 0 false , 1 true
    var isSynced : Boolean = true,
    var requestSeq : Int? = 0,
    var json : String,
) {
    /**
     * Parses json on every call, and malformed text throws.
     */
    internal fun toRecord(): Record {
        return Json.decodeFromString<Record>(json)
    }
}
