/*
 * Exposes HoleInfo.holeId as a reflective mutable property over a receiver cast to HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleIdProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "holeId",
  "getHoleId()I",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).holeId

  /**
   * Any Number is narrowed with toInt, so a Double 5.8 stores 5.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).holeId = (value as Number).toInt()
  }
}
