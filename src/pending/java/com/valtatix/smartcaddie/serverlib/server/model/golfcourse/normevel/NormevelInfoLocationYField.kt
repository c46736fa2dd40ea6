/*
 * Reads and writes locationY, the Double paired with locationX on NormevelInfo, through a property
 * reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoLocationYField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "locationY",
    "getLocationY()D",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).locationY
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).locationY = (value as Number).toDouble() } }
