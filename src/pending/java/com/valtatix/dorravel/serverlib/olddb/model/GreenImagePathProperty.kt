/*
 * Exposes GreenInfo.imagePath as a reflective mutable property over a receiver cast to GreenInfo.
 */
package com.valtatix.dorravel.serverlib.olddb.model

import kotlin.jvm.internal.MutablePropertyReference1Impl

public object GreenImagePathProperty : MutablePropertyReference1Impl(
  NormevelInfo.GreenInfo::class.java,
  "imagePath",
  "getImagePath()Ljava/lang/String;",
  0
) {
  override fun get(receiver: Any?): Any? = (receiver as NormevelInfo.GreenInfo).imagePath

  /**
   * The cast is to nullable String, so null is stored, while a non-String value throws.
   */
  override fun set(receiver: Any?, value: Any?) {
    (receiver as NormevelInfo.GreenInfo).imagePath = value as String?
  }
}
