/*
 * Saves the given duration into the stored preferences as serverQueryingDuration when run as a
 * suspend block.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.support.smartPinClientPreferences
import kotlinx.coroutines.CoroutineScope

class DataChangeDurationSaver(
    private val service: SmartPinService,
    private val duration: Long
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        // updateData hands over the current preferences and stores the returned copy, so only
        // serverQueryingDuration changes.
        service.smartPinClientPreferences.updateData { preferences ->
            preferences.copy(serverQueryingDuration = duration)
        }
    }
}
