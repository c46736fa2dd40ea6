/*
 * Exposes GreenInfo.front as a reflective mutable property; get and set cast the untyped receiver
 * to GreenInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object GreenFrontProperty : MutablePropertyReference1Impl(
  NormevelInfo.GreenInfo::class.java,
  "front",
  "getFront()Lcom/valtatix/dorravel/serverlib/olddb/model/MapLocation;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.GreenInfo).front

  /**
   * The cast is to nullable MapLocation, so null is accepted and stored.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.GreenInfo).front = value as MapLocation?
  }
}
