/*
 * Exposes HoleInfo.bunkerList as a reflective mutable property; get and set cast the untyped
 * receiver to HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleBunkerListProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "bunkerList",
  "getBunkerList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).bunkerList

  /**
   * The cast checks only the RealmList class; the Elements element type is assumed and not
   * verified.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).bunkerList = value as RealmList<NormevelInfo.Elements>
  }
}
