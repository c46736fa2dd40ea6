/*
 * Embedded Realm record of a serializable latitude/longitude/altitude point, convertible to the
 * golf-course list MapLocation model.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.types.EmbeddedRealmObject
import kotlinx.serialization.Serializable

@Serializable
@Keep
class MapLocation() : EmbeddedRealmObject {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Nullable although it defaults to 0.0; toNewMapLocation forwards null unchanged.
     */
    var altitude: Double? = 0.0

    override fun toString(): String {
        return "($latitude, $longitude, $altitude)"
    }

    fun toNewMapLocation(): com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation {
        return com.valtatix.dorravel.serverlib.model.golfcourse.list.MapLocation(latitude, longitude, altitude)
    }
}
