/*
 * Exposes CourseInfo.golfcourseSeq as a reflective mutable property; get and set cast the untyped
 * receiver to CourseInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseGolfcourseSeqProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "golfcourseSeq",
  "getGolfcourseSeq()J",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).golfcourseSeq

  /**
   * Any Number is accepted and widened with toLong, so an Int 7 is stored as 7L.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).golfcourseSeq = (value as Number).toLong()
  }
}
