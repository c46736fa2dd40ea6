/*
 * Reads and writes the mapImage of NormevelInfo.HoleInfo, a nullable NormevelInfo.MapImageInfo,
 * through a mutable property reference. The dollar sign in the descriptor marks the nested class.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoMapImageReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "mapImage",
    "getMapImage()Lcom/valtatix/smartcaddie/serverlib/server/model/golfcourse/normevel/NormevelInfo\$MapImageInfo;",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).mapImage
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).mapImage = value as NormevelInfo.MapImageInfo?
    }
}
