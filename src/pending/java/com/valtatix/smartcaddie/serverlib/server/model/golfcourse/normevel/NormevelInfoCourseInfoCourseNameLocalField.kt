/*
 * Wraps courseNameLocal of CourseInfo in a singleton mutable property reference, passing its owner
 * class, name and getter signature to the superclass.
 */
package com.valtatix.smartcaddie.serverlib.server.model.golfcourse.normevel

import kotlin.jvm.internal.MutablePropertyReference1Impl

@Suppress("UNCHECKED_CAST")
private object NormevelInfoCourseInfoCourseNameLocalField : MutablePropertyReference1Impl(
    NormevelInfo.CourseInfo::class.java,
    "courseNameLocal",
    "getCourseNameLocal()Ljava/lang/String;",
    0
) { override fun get(receiver: Any): Any? = (receiver as NormevelInfo.CourseInfo).courseNameLocal
    /**
     * The value must be a non-null String, or the cast throws.
     */
    override fun set(receiver: Any, value: Any?) { (receiver as NormevelInfo.CourseInfo).courseNameLocal = value as String } }
