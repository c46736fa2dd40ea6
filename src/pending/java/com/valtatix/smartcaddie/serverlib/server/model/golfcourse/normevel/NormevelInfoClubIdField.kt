/*
 * Gives read and write access to clubId on a NormevelInfo through a singleton property reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoClubIdField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "clubId",
    "getClubId()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).clubId
    /**
     * A null or non-String value throws at the cast, so clubId stays unchanged.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).clubId = value as String } }
