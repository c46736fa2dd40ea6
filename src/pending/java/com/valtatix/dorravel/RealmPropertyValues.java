/*
 * Reads the named property's value from the native object at objectPointer through RealmInterop,
 * passing memAlloc along with the key taken from the reference's property info. No validity check
 * runs first.
 */
package com.valtatix.dorravel;

import io.realm.kotlin.internal.RealmObjectReference;
import io.realm.kotlin.internal.interop.JvmMemAllocator;
import io.realm.kotlin.internal.interop.NativePointer;
import io.realm.kotlin.internal.interop.RealmInterop;
import io.realm.kotlin.internal.interop.realm_value_t;

public abstract class RealmPropertyValues {
   public static realm_value_t getPropertyValue(RealmObjectReference $this$getPropertyValue, String propertyName, RealmInterop realmInterop, JvmMemAllocator memAlloc, NativePointer objectPointer) {
      return realmInterop.realm_get_value_Kih35ds(memAlloc, objectPointer, $this$getPropertyValue.propertyInfoOrThrow(propertyName).getKey__EmY2nY());
   }
}
