package com.valtatix.dorravel

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Migration step that marks every migrated NormevelInfo object as locally downloaded.
 */
object IsLocalDownloadedMigration : Lambda<Unit>(2),
    Function2<DynamicRealmObject, DynamicMutableRealmObject?, Unit> {
    override fun invoke(p1: DynamicRealmObject, p2: DynamicMutableRealmObject?) {
        // The new object is null when it has no counterpart in the new realm. Such objects are
        // skipped.
        p2?.let {
            it.set("isLocalDownloaded", true)
        }
    }

}
