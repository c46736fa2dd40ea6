/*
 * Singleton property reference for the telradexNameEng String of NormevelInfo. Its get and set
 * cast their untyped arguments.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoTelradexNameEngField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "telradexNameEng",
    "getTelradexNameEng()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).telradexNameEng
    /**
     * A receiver that is not a NormevelInfo throws ClassCastException.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).telradexNameEng = value as String } }
