/*
 * Exposes HoleInfo.holeMoviePath as a reflective mutable property over a receiver cast to
 * HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleMoviePathProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "holeMoviePath",
  "getHoleMoviePath()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).holeMoviePath

  /**
   * The cast is to nullable String, so null is stored, while a value of another type throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).holeMoviePath = value as String?
  }
}
