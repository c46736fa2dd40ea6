/*
 * Realm migration step that copies an old object's Long stroke value into the new object's score
 * field.
 */
package com.valtatix.dorravel

import io.realm.kotlin.dynamic.DynamicMutableRealmObject
import io.realm.kotlin.dynamic.DynamicRealmObject
import timber.log.Timber

internal object StrokeToScoreMigrationLambda : (DynamicRealmObject, DynamicMutableRealmObject?) -> Unit {
  override fun invoke(
    oldObject: DynamicRealmObject,
    newObject: DynamicMutableRealmObject?,
  ) {
    // A failure to read stroke or to write score is logged at debug level and swallowed, so the
    // migration goes on.
    try {
      newObject?.set("score", oldObject.getValue<Long>("stroke"))
    } catch (e: Exception) {
      Timber.d(e.stackTraceToString())
    }
  }
}
