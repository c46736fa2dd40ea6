/*
 * Reads and replaces the teeLocationList of NormevelInfo.HoleInfo through a mutable property
 * reference, casting the untyped receiver to HoleInfo in both directions.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoTeeLocationListReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "teeLocationList",
    "getTeeLocationList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).teeLocationList
    /**
     * Only the RealmList class is checked, so a list of items that are not MapLocation is stored
     * without complaint.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).teeLocationList = value as io.realm.kotlin.types.RealmList<MapLocation>
    }
}
