/*
 * Holds one photo entry, a sequence number and optional image URL, embedded inside its owning
 * Realm object rather than stored alone.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import androidx.annotation.Keep
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable

@Serializable
@Keep
class RecordPhoto : EmbeddedRealmObject {
    var holePhotoSeq: Long = 0

    var imageUrl: String? = null
}
