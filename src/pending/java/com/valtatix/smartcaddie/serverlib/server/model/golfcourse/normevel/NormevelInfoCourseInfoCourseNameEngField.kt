/*
 * Singleton property reference for courseNameEng, which lives on the nested CourseInfo type rather
 * than on NormevelInfo itself.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoCourseNameEngField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "courseNameEng",
    "getCourseNameEng()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).courseNameEng
    /**
     * Passing the outer NormevelInfo as the receiver throws ClassCastException before any write.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).courseNameEng = value as String } }
