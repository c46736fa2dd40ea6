/*
 * Exposes MapImageInfo.leftTop as a reflective mutable property; get and set cast the untyped
 * receiver to MapImageInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object MapImageLeftTopProperty : MutablePropertyReference1Impl(
  NormevelInfo.MapImageInfo::class.java,
  "leftTop",
  "getLeftTop()Lcom/valtatix/dorravel/serverlib/olddb/model/MapLocation;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.MapImageInfo).leftTop

  /**
   * The cast is to nullable MapLocation, so null is stored, while another type throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.MapImageInfo).leftTop = value as MapLocation?
  }
}
