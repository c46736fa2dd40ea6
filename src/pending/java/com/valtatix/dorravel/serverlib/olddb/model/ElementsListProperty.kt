package com.valtatix.dorravel.serverlib.olddb.model

import io.realm.kotlin.types.RealmList
import kotlin.jvm.internal.MutablePropertyReference1Impl

/**
 * The owner is the nested NormevelInfo.Elements class; its elements getter must return RealmList to
 * match the descriptor.
 */
public object ElementsListProperty : MutablePropertyReference1Impl(
  NormevelInfo.Elements::class.java,
  "elements",
  "getElements()Lio/realm/kotlin/types/RealmList;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.Elements).elements

  @Suppress("UNCHECKED_CAST")
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.Elements).elements = value as RealmList<MapLocation>
  }
}
