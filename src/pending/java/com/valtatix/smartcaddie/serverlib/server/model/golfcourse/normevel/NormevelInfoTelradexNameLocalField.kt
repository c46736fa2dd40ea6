/*
 * Gives read and write access to telradexNameLocal of a NormevelInfo through a singleton property
 * reference.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoTelradexNameLocalField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "telradexNameLocal",
    "getTelradexNameLocal()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).telradexNameLocal
    /**
     * The value must be a non-null String, otherwise the cast throws.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).telradexNameLocal = value as String } }
