/*
 * Property reference for the Int holeCnt of CourseInfo.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoHoleCntField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "holeCnt",
    "getHoleCnt()I",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).holeCnt
    /**
     * Any Number is accepted and narrowed with toInt, so 18.9 stores 18 and the Long 4294967314
     * wraps to 18.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).holeCnt = (value as Number).toInt() } }
