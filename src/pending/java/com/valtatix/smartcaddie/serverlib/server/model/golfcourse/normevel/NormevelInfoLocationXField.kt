/*
 * Singleton property reference for the Double locationX of NormevelInfo.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoLocationXField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "locationX",
    "getLocationX()D",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).locationX
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).locationX = (value as Number).toDouble() } }
