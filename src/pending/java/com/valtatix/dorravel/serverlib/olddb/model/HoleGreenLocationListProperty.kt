/*
 * Exposes HoleInfo.greenLocationList as a reflective mutable property; get and set cast the
 * untyped receiver to HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleGreenLocationListProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "greenLocationList",
  "getGreenLocationList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).greenLocationList

  /**
   * Only the RealmList class is checked; the GreenInfo element type is assumed, so a list of other
   * objects fails only when an element is read.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).greenLocationList = value as RealmList<NormevelInfo.GreenInfo>
  }
}
