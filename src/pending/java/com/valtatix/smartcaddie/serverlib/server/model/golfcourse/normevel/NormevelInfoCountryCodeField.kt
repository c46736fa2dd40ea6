package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCountryCodeField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "countryCode",
    "getCountryCode()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).countryCode
    /**
     * The receiver must be a NormevelInfo, otherwise the cast throws ClassCastException before any
     * write.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).countryCode = value as String } }
