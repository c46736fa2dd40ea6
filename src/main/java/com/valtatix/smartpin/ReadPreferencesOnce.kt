/*
 * Reads the client preferences once from their data flow, returning null if the flow completes
 * without emitting any value.
 */
package com.valtatix.smartpin

import android.content.Context
import com.valtatix.smartpin.support.SmartPinPreferences
import com.valtatix.smartpin.support.smartPinClientPreferences
import kotlinx.coroutines.flow.firstOrNull

class ReadPreferencesOnce(
    private val context: Context,
) {
    suspend operator fun invoke(): SmartPinPreferences? {
        return context.smartPinClientPreferences.data.firstOrNull()
    }
}
