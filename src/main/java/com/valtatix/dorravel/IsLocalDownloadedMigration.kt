package com.valtatix.dorravel

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject

/**
 * Migration step that marks every migrated NormevelInfo object as locally downloaded.
 */
object IsLocalDownloadedMigration : (DynamicRealmObject, DynamicMutableRealmObject?) -> Unit {
    override fun invoke(p1: DynamicRealmObject, p2: DynamicMutableRealmObject?) {
        // The new object is null when it has no counterpart in the new realm. Such objects are
        // skipped.
        p2?.let {
            it.set("isLocalDownloaded", true)
        }
    }

}
