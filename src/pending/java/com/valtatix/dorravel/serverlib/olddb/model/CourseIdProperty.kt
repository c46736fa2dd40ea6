/*
 * Exposes CourseInfo.courseId as a reflective mutable property over a receiver cast to CourseInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseIdProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "courseId",
  "getCourseId()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).courseId

  /**
   * The cast is to non-null String, so a null value throws instead of being stored.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).courseId = value as String
  }
}
