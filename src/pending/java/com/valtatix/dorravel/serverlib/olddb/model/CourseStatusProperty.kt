/*
 * Exposes CourseInfo.status as a reflective mutable property over a receiver cast to CourseInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseStatusProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "status",
  "getStatus()I",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).status

  /**
   * Any Number is converted with toInt, so a Long 2L or a Double 2.0 both store 2.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).status = (value as Number).toInt()
  }
}
