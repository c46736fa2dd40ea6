package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HoleTeeboxListProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "teeboxList",
  "getTeeboxList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).teeboxList

  /**
   * Only the list class is verified; Elements as the element type is assumed, not checked, when
   * assigning.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).teeboxList = value as RealmList<NormevelInfo.Elements>
  }
}
