/*
 * Gives property-reference access to the front location of NormevelInfo.GreenInfo, matching the
 * back and center references in shape.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GreenInfoFrontReference : MutablePropertyReference1Impl(
    NormevelInfo.GreenInfo::class.java,
    "front",
    "getFront()Lcom/valtatix/smartcaddie/serverlib/server/model/golfcourse/list/MapLocation;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.GreenInfo).front
    /**
     * Null is accepted and stored as is, since the cast targets MapLocation?.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.GreenInfo).front = value as MapLocation?
    }
}
