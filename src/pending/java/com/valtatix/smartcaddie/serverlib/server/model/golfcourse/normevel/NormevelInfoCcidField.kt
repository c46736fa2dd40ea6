/*
 * Exposes the ccid String of a NormevelInfo as a mutable property reference. Its get and set cast
 * their untyped arguments before touching the property.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCcidField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "ccid",
    "getCcid()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).ccid
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).ccid = value as String } }
