/*
 * Exposes CourseInfo.holeList as a reflective mutable property; get and set cast the untyped
 * receiver to CourseInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object CourseHoleListProperty : MutablePropertyReference1Impl(
  NormevelInfo.CourseInfo::class.java,
  "holeList",
  "getHoleList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.CourseInfo).holeList

  /**
   * Only the list class is checked; a RealmList holding objects other than HoleInfo is still
   * stored and fails only when an element is read.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.CourseInfo).holeList = value as RealmList<NormevelInfo.HoleInfo>
  }
}
