/*
 * Writes the current pinRef and altHoleRef values under key into the client preferences store,
 * building the new value with PreferencesMergeCoroutine.
 */
package com.valtatix.smartpin

import android.content.Context
import com.valtatix.smartpin.support.smartPinClientPreferences
import kotlin.jvm.internal.Ref

class PreferencesWriteCoroutine(
    private val context: Context,
    private val pinMap: Map<String, String>,
    private val altRalneDex: Map<String, String>,
    private val key: String,
    private val pinRef: Ref.ObjectRef<String?>,
    private val altHoleRef: Ref.ObjectRef<String?>,
) {
    suspend fun run() {
        val merge = PreferencesMergeCoroutine(pinMap, altRalneDex, key, pinRef, altHoleRef)
        // updateData passes the stored preferences to merge and saves the copy that merge returns.
        context.smartPinClientPreferences.updateData { merge.merge(it) }
    }
}
