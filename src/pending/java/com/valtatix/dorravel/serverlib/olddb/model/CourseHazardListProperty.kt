/*
 * Exposes CourseInfo.hazardList as a reflective mutable property; get and set cast the untyped
 * receiver to CourseInfo, and a receiver of another class throws.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseHazardListProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "hazardList",
  "getHazardList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).hazardList

  /**
   * The cast checks only that the value is a RealmList; the Elements element type is not checked.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).hazardList = value as RealmList<NormevelInfo.Elements>
  }
}
