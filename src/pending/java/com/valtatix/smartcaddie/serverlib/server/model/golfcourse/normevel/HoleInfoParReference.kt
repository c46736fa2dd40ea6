/*
 * Reads and writes the Int par of NormevelInfo.HoleInfo through a mutable property reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoParReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "par",
    "getPar()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).par
    /**
     * A Long 5 and a Double 5.0 both store par as 5.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).par = (value as Number).toInt()
    }
}
