package com.valtatix.dorravel

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject

internal object NormevelModifyDateMigrationLambda : (DynamicRealmObject, DynamicMutableRealmObject?) -> Unit {
  override fun invoke(
    oldObject: DynamicRealmObject,
    newObject: DynamicMutableRealmObject?,
  ) {
    // Every migrated object gets normevelModifyDate 0; the old object is not read.
    newObject?.set("normevelModifyDate", 0L)
  }
}
