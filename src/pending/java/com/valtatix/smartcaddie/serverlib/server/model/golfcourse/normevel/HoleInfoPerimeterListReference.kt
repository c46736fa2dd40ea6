/*
 * Exposes the perimeterList of NormevelInfo.HoleInfo, a RealmList of MapLocation, as a mutable
 * property reference. The getter returns the list held by the receiver and the setter replaces it.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoPerimeterListReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "perimeterList",
    "getPerimeterList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).perimeterList
    /**
     * Element types are not checked here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).perimeterList = value as io.realm.kotlin.types.RealmList<MapLocation>
    }
}
