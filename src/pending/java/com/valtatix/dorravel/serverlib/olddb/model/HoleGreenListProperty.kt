/*
 * A singleton property reference that reads and writes greenList on a HoleInfo receiver, casting
 * both values at call time.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * Binds HoleInfo.greenList, holding Elements, not the GreenInfo list behind
 * HoleGreenLocationListProperty.
 */
public object HoleGreenListProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "greenList",
  "getGreenList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  /**
   * Any receiver that is not a HoleInfo makes the cast throw.
   */
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).greenList

  /**
   * Only the RealmList class is checked at runtime, so a list of other elements is stored without
   * complaint.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).greenList = value as RealmList<NormevelInfo.Elements>
  }
}
