/*
 * Reads and writes the center location of NormevelInfo.GreenInfo through a mutable property
 * reference; the receiver must be a GreenInfo for either call.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GreenInfoCenterReference : MutablePropertyReference1Impl(
    NormevelInfo.GreenInfo::class.java,
    "center",
    "getCenter()Lcom/valtatix/smartcaddie/serverlib/server/model/golfcourse/list/MapLocation;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.GreenInfo).center
    /**
     * The nullable cast lets null clear the center, and a value that is not a MapLocation throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.GreenInfo).center = value as MapLocation?
    }
}
