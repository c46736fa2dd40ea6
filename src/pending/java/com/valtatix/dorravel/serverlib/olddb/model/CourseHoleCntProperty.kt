/*
 * Exposes CourseInfo.holeCnt as a reflective mutable property over a receiver cast to CourseInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseHoleCntProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "holeCnt",
  "getHoleCnt()I",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).holeCnt

  /**
   * Any Number is narrowed with toInt, so a Double 9.7 stores 9 and a Long 4294967297 keeps only
   * its low 32 bits, storing 1.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).holeCnt = (value as Number).toInt()
  }
}
