/*
 * Reads and writes the leftTop location of NormevelInfo.MapImageInfo through a mutable property
 * reference, with the receiver cast to MapImageInfo on each call.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object MapImageInfoLeftTopReference : MutablePropertyReference1Impl(
    NormevelInfo.MapImageInfo::class.java,
    "leftTop",
    "getLeftTop()Lcom/valtatix/smartcaddie/serverlib/server/model/golfcourse/list/MapLocation;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.MapImageInfo).leftTop
    /**
     * The nullable cast allows null, which is stored as the new leftTop.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.MapImageInfo).leftTop = value as MapLocation?
    }
}
