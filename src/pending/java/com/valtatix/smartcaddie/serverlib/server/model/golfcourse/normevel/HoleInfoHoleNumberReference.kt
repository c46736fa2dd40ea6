/*
 * Gives mutable property-reference access to the Int holeNumber of NormevelInfo.HoleInfo.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoHoleNumberReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "holeNumber",
    "getHoleNumber()I",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).holeNumber
    /**
     * Non-integer numbers are truncated toward zero, so a Double 3.9 becomes 3; null or a value
     * that is not a Number throws.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).holeNumber = (value as Number).toInt()
    }
}
