package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

@Keep
@Serializable
internal class NormevelInfo : RealmObject {
    /**
     * Embedded Realm object, so it is stored only inside the object that owns it and has no table
     * of its own.
     */
    @Keep
    @Serializable
    internal class MapImageInfo : EmbeddedRealmObject {
        var rightTop: MapLocation? = null
        var rightBottom: MapLocation? = null

        /**
         * Builds the new-model MapImageInfo; a null corner stays null instead of getting a default
         * location.
         */
        fun toNewMapImageInfo(): com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.MapImageInfo {
            return com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.MapImageInfo(
                leftTop = leftTop?.toNewMapLocation(),
                rightTop = rightTop?.toNewMapLocation(),
                leftBottom = leftBottom?.toNewMapLocation(),
                rightBottom = rightBottom?.toNewMapLocation(),
            )
        }
    }

}
