package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoHoleIdReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "holeId",
    "getHoleId()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).holeId
    /**
     * Any Number is narrowed with toInt, so a Long 4294967297 is stored as 1.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).holeId = (value as Number).toInt()
    }
}
