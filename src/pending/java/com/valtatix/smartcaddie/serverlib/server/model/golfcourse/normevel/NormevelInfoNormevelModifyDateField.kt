/*
 * Property reference for normevelModifyDate, a Long on NormevelInfo, matching the J return type in
 * the getter signature.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoNormevelModifyDateField : MutablePropertyReference1Impl(
    NormevelInfo::class.java,
    "normevelModifyDate",
    "getNormevelModifyDate()J",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo).normevelModifyDate
    /**
     * An Int such as 5 widens to 5L, and a Double such as 5.7 is truncated to 5L by toLong.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo).normevelModifyDate = (value as Number).toLong() } }
