/*
 * Exposes CourseInfo.courseNameEng as a reflective mutable property over a receiver cast to
 * CourseInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseNameEngProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "courseNameEng",
  "getCourseNameEng()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).courseNameEng

  /**
   * The cast is to nullable String, so null is stored as is, while a value of another type throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).courseNameEng = value as String?
  }
}
