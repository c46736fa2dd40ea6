/*
 * Exposes the centralPathList of NormevelInfo.HoleInfo as a mutable property reference. The setter
 * assigns a whole new RealmList to the property.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoCentralPathListReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "centralPathList",
    "getCentralPathList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).centralPathList
    /**
     * Because of erasure only RealmList is checked, and the MapLocation element type is assumed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).centralPathList = value as io.realm.kotlin.types.RealmList<MapLocation>
    }
}
