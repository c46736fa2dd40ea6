package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Gives reflective get/set access to HoleInfo.mapImage; the receiver must be a
 * NormevelInfo.HoleInfo, or the casts throw ClassCastException.
 */
object HoleInfoMapImageProperty : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "mapImage",
    "getMapImage()Lcom/valtatix/dorravel/serverlib/olddb/model/NormevelInfo\$MapImageInfo;",
    0
) {
    override fun get(receiver: Any?): Any? {
        return (receiver as NormevelInfo.HoleInfo).mapImage
    }

    /**
     * Value is a MapImageInfo, or null to clear the field.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).mapImage = value as NormevelInfo.MapImageInfo?
    }
}
