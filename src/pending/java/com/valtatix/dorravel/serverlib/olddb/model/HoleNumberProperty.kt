/*
 * Exposes HoleInfo.holeNumber as a reflective mutable property over a receiver cast to HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleNumberProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "holeNumber",
  "getHoleNumber()I",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).holeNumber

  /**
   * Any Number is narrowed with toInt, so a Long 18L stores 18.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).holeNumber = (value as Number).toInt()
  }
}
