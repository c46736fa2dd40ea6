package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseWaterListProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "waterList",
  "getWaterList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).waterList

  /**
   * The Elements element type is unchecked at runtime; a list of other elements is stored and
   * fails on later element access.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).waterList = value as RealmList<NormevelInfo.Elements>
  }
}
