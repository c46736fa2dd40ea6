/*
 * Exposes GreenInfo.center as a reflective mutable property; get and set cast the untyped receiver
 * to GreenInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object GreenCenterProperty : MutablePropertyReference1Impl(
  NormevelInfo.GreenInfo::class.java,
  "center",
  "getCenter()Lcom/valtatix/dorravel/serverlib/olddb/model/MapLocation;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.GreenInfo).center

  /**
   * The cast is to nullable MapLocation, so null is stored, while any other type throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.GreenInfo).center = value as MapLocation?
  }
}
