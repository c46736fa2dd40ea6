package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoCourseIdField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "courseId",
    "getCourseId()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).courseId
    /**
     * The receiver must be the nested CourseInfo. A NormevelInfo receiver or a null value makes the
     * cast throw.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).courseId = value as String } }
