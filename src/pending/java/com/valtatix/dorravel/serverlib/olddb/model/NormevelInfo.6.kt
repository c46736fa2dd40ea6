package com.valtatix.dorravel.serverlib.olddb.model

import androidx.annotation.Keep
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.EmbeddedRealmObject
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import kotlinx.serialization.Serializable

@Serializable
@Keep
open class NormevelInfo() : RealmObject {

    @Serializable
    @Keep
    open class GreenInfo() : EmbeddedRealmObject {
        /**
         * Each point stays null until set.
         */
        var back: MapLocation? = null
        var center: MapLocation? = null
        var front: MapLocation? = null
        var imagePath: String? = null
    }

    @Serializable
    @Keep
    open class Elements() : EmbeddedRealmObject {
        var elements: RealmList<MapLocation> = realmListOf()

        /**
         * Builds a new plain list in the same order; an empty list gives an empty result.
         */
        fun toNewList() = elements.map {
            it.toNewMapLocation()
        }
    }
}
