/*
 * Exposes HoleInfo.perimeterList as a reflective mutable property; get and set cast the untyped
 * receiver to HoleInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

public object HolePerimeterListProperty : MutablePropertyReference1Impl(
  NormevelInfo.HoleInfo::class.java,
  "perimeterList",
  "getPerimeterList()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.HoleInfo).perimeterList

  /**
   * The cast checks only the RealmList class; MapLocation as the element type is assumed and not
   * verified.
   */
  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.HoleInfo).perimeterList = value as RealmList<MapLocation>
  }
}
