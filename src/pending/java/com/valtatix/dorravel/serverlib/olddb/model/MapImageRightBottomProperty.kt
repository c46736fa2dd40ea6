/*
 * Exposes MapImageInfo.rightBottom as a reflective mutable property; get and set cast the untyped
 * receiver to MapImageInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MapImageRightBottomProperty : MutablePropertyReference1Impl(
  NormevelInfo.MapImageInfo::class.java,
  "rightBottom",
  "getRightBottom()Lcom/valtatix/dorravel/serverlib/olddb/model/MapLocation;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.MapImageInfo).rightBottom

  /**
   * The cast is to nullable MapLocation, so null is stored and clears the corner point.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.MapImageInfo).rightBottom = value as MapLocation?
  }
}
