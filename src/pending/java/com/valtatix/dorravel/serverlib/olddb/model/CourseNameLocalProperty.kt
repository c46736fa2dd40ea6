/*
 * Exposes CourseInfo.courseNameLocal as a reflective mutable property; get and set cast the
 * untyped receiver to CourseInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseNameLocalProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "courseNameLocal",
  "getCourseNameLocal()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).courseNameLocal

  /**
   * Null passes the nullable String cast and is stored; a value of another type throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).courseNameLocal = value as String?
  }
}
