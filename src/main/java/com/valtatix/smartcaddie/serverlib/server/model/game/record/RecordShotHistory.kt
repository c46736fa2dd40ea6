/*
 * Holds one recorded shot's loft, number, club and position as a Realm embedded object that Moshi
 * and kotlinx.serialization both read and write under the same JSON keys.
 */
package com.valtatix.smartcaddie.serverlib.server.model.game.record

import androidx.annotation.Keep
import com.squareup.moshi.Json
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@Keep
class RecordShotHistory : EmbeddedRealmObject {
    var loft: Float? = 0f
    var shotNo: Int = 0
    var clubId: Int = 0
    /**
     * Latitude is stored under locationY and longitude under locationX, so the JSON keys name axes
     * rather than geographic terms.
     */
    @Json(name = "locationY")
    @SerialName("locationY")
    var latitude: Double = 0.0
    @Json(name = "locationX")
    @SerialName("locationX")
    var longitude: Double = 0.0
    @Json(name = "locationZ")
    @SerialName("locationZ")
    var altitude: Double = 0.0
}
