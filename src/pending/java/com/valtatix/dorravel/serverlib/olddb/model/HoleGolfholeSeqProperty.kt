/*
 * Exposes HoleInfo.golfholeSeq as a reflective mutable property over a receiver cast to HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleGolfholeSeqProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "golfholeSeq",
  "getGolfholeSeq()J",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).golfholeSeq

  /**
   * Any Number is widened with toLong, so an Int 12 is stored as 12L.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).golfholeSeq = (value as Number).toLong()
  }
}
