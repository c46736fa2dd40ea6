package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

@Keep
@Serializable
public open class NormevelInfo : RealmObject {

    // Back, center and front points of a green and the path of its image, embedded in the owning record.
    @Keep
    @Serializable
    public open class GreenInfo : EmbeddedRealmObject {
        public var back : MapLocation? = null
        public var center : MapLocation? = null
        public var front : MapLocation? = null
        public var imagePath : String? = null

        /**
         * Builds the newer model's GreenInfo, passing back, center, front and imagePath in that
         * order; a null point stays null instead of being converted.
         */
        public fun toNewGreenInfo() = com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo.GreenInfo(
            back?.toNewMapLocation(), center?.toNewMapLocation(), front?.toNewMapLocation(), imagePath)
    }
}
