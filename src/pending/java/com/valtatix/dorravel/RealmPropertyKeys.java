/*
 * Checks that the object reference is still valid, then returns the key of the named property from
 * its property info.
 */
package com.valtatix.dorravel;

import io.realm.kotlin.internal.RealmObjectReference;

public abstract class RealmPropertyKeys {
   public static long getPropertyKey(RealmObjectReference $this$getPropertyKey, String propertyName) {
      $this$getPropertyKey.checkValid$io_realm_kotlin_library();
      return $this$getPropertyKey.propertyInfoOrThrow(propertyName).getKey__EmY2nY();
   }
}
