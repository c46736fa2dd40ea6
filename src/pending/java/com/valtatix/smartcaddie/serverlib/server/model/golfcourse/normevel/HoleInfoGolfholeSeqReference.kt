/*
 * Reads and writes the Long golfholeSeq of NormevelInfo.HoleInfo through a mutable property
 * reference; the descriptor ending in J marks a long getter.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

internal object HoleInfoGolfholeSeqReference : MutablePropertyReference1Impl(
    NormevelInfo.HoleInfo::class.java,
    "golfholeSeq",
    "getGolfholeSeq()J",
    0
) {
    override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).golfholeSeq
    /**
     * Any Number is accepted and widened, so an Int 7 is stored as 7L.
     */
    override fun set(receiver: Any?, value: Any?) {
        (receiver as NormevelInfo.HoleInfo).golfholeSeq = (value as Number).toLong()
    }
}
