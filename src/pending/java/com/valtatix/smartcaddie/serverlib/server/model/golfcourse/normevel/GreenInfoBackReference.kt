/*
 * Pairs the name back and its JVM getter descriptor with a getter and setter for
 * NormevelInfo.GreenInfo, so callers can read or assign that location through one reference
 * object.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import com.valtatix.smartcaddie.serverlib.server.model.golfcourse.list.MapLocation
import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object GreenInfoBackReference : MutablePropertyReference1Impl(
    NormevelInfo.GreenInfo::class.java,
    "back",
    "getBack()Lcom/valtatix/smartcaddie/serverlib/server/model/golfcourse/list/MapLocation;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.GreenInfo).back
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.GreenInfo).back = value as MapLocation?
    }
}
