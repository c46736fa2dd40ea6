/*
 * Exposes CourseInfo.roadList as a reflective mutable property; get and set cast the untyped
 * receiver to CourseInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseRoadListProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "roadList",
  "getRoadList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).roadList

  /**
   * Only the RealmList class is verified; Elements is assumed as the element type, so a list of
   * other objects is stored without error.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).roadList = value as RealmList<NormevelInfo.Elements>
  }
}
