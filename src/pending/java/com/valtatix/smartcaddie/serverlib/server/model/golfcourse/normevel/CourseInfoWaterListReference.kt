/*
 * Exposes the waterList property of NormevelInfo.CourseInfo as a mutable property reference. The
 * getter reads the list from a CourseInfo receiver and the setter replaces it. A receiver of any
 * other type fails the cast.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object CourseInfoWaterListReference : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "waterList",
    "getWaterList()Lio/realm/kotlin/types/RealmList;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).waterList
    @Suppress("UNCHECKED_CAST")
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.CourseInfo).waterList = value as io.realm.kotlin.types.RealmList<MapLocation>
    }
}
