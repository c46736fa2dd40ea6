/*
 * Exposes GreenInfo.back as a reflective mutable property; get and set cast the untyped receiver
 * to GreenInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object GreenBackProperty : MutablePropertyReference1Impl(
  NormevelInfo.GreenInfo::class.java,
  "back",
  "getBack()Lcom/valtatix/dorravel/serverlib/olddb/model/MapLocation;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.GreenInfo).back

  /**
   * The cast is to nullable MapLocation, so null is stored and clears the point.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.GreenInfo).back = value as MapLocation?
  }
}
