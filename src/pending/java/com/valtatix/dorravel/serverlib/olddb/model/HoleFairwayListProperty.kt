/*
 * Exposes HoleInfo.fairwayList as a reflective mutable property; get and set cast the untyped
 * receiver to HoleInfo, and any other receiver throws.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleFairwayListProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "fairwayList",
  "getFairwayList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).fairwayList

  /**
   * Only the list class is checked when assigning; the Elements element type is not.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).fairwayList = value as RealmList<NormevelInfo.Elements>
  }
}
