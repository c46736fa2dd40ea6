/*
 * Exposes the localMapPath String of a NormevelInfo as a singleton mutable property reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoLocalMapPathField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "localMapPath",
    "getLocalMapPath()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).localMapPath
    /**
     * Both the receiver cast and the value cast throw on a mismatch before any write happens.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).localMapPath = value as String } }
