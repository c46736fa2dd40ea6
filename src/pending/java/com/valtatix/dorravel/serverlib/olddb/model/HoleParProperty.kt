/*
 * Exposes HoleInfo.par as a reflective mutable property over a receiver cast to HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleParProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "par",
  "getPar()I",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).par

  /**
   * Any Number is narrowed with toInt, so a Double 4.0 stores 4.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).par = (value as Number).toInt()
  }
}
