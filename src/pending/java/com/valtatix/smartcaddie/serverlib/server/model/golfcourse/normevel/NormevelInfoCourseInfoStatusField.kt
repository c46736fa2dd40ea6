/*
 * Singleton property reference for the Int status of a CourseInfo.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoStatusField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "status",
    "getStatus()I",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).status
    /**
     * Any Number is converted with toInt, so a Double 2.0 stores 2. A null or non-Number value
     * throws.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).status = (value as Number).toInt() } }
