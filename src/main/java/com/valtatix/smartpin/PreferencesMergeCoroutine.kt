/*
 * Returns a copy of the preferences with pinRef's string stored under key in iv and altHoleRef's
 * string stored under key in ed, replacing any existing entries there.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.support.SmartPinPreferences
import kotlin.jvm.internal.Ref

class PreferencesMergeCoroutine(
    private val pinMap: Map<String, String>,
    private val altRalneDex: Map<String, String>,
    private val key: String,
    private val pinRef: Ref.ObjectRef<String?>,
    private val altHoleRef: Ref.ObjectRef<String?>,
) {
    /**
     * Both refs must be set before merging, or !! throws and no merged value is produced.
     */
    fun merge(prefs: SmartPinPreferences): SmartPinPreferences {
        return prefs.copy(
            iv = prefs.iv.toMutableMap().apply { put(key, pinRef.element!!) },
            ed = prefs.ed.toMutableMap().apply { put(key, altHoleRef.element!!) }
        )
    }
}
