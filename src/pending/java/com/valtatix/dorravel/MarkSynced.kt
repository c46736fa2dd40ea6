/*
 * Realm dynamic-object callback that sets isSynced to true on the new object. A null new object is
 * skipped.
 */
package com.valtatix.dorravel

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject

object MarkSynced : (DynamicRealmObject, DynamicMutableRealmObject?) -> Unit {
    override fun invoke (oldObject: DynamicRealmObject, newObject: DynamicMutableRealmObject?) {
        newObject?.set("isSynced", true)
    }
}
