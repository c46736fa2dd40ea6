/*
 * Room entity that keeps a NormevelInfo serialized as JSON text, alongside club identifiers and
 * update and download flags.
 */
package com.valtatix.dorravel.serverlib.model.golfcourse.normevel

import androidx.room.Entity
import kotlinx.serialization.json.Json

@Entity
data class NormevelInfoForRoom(
    val telradexSeq: Long = 0,
    var clubId: String? = null,
    var ccid: String? = null,
    val isUpdateExist: Boolean,
    val isUserDownloaded: Boolean,
    val json: String
) {
    /**
     * Decodes using the default Json configuration, so malformed JSON throws instead of yielding
     * null.
     */
    internal fun toNormevelInfo(): NormevelInfo = Json.decodeFromString<NormevelInfo>(json)
}
