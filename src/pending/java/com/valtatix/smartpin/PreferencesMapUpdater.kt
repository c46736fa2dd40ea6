package com.valtatix.smartpin

import android.content.Context
import com.valtatix.smartpin.support.smartPinClientPreferences

class PreferencesMapUpdater(
    private val context: Context,
    private val pinMap: Map<String, Pin>,
    private val extraMap: Map<String, ExtraData>,
    private val key: String,
    private val pin: Pin,
    private val extra: ExtraData
) {
    suspend fun update() {
        // Copies the stored maps and adds key to each; an existing entry under key is overwritten.
        context.smartPinClientPreferences.updateData {
            it.copy(
                iv = it.iv.toMutableMap().apply { put(key, pin) },
                ed = it.ed.toMutableMap().apply { put(key, extra) }
            )
        }
    }
}
