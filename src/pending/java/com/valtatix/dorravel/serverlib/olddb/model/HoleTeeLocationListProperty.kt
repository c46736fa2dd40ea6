/*
 * Exposes HoleInfo.teeLocationList as a reflective mutable property; get and set cast the untyped
 * receiver to HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleTeeLocationListProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "teeLocationList",
  "getTeeLocationList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).teeLocationList

  /**
   * Only the list class is checked; a RealmList of non-MapLocation objects is stored and fails
   * only when an element is read.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).teeLocationList = value as RealmList<MapLocation>
  }
}
