/*
 * Serializable record of one shot: its number, club id, nullable loft (default 0f) and a position
 * whose latitude, longitude and altitude are sent as locationY, locationX and locationZ.
 */
package com.valtatix.dorravel.serverlib.model.game.record

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecordShotHistory(
    var loft: Float? = 0f,
    var shotNo: Int = 0,
    var clubId: Int = 0,
    @SerialName("locationY") var latitude: Double = 0.0,
    @SerialName("locationX") var longitude: Double = 0.0,
    @SerialName("locationZ") var altitude: Double = 0.0
)
