/*
 * Returns a copy of the given preferences with lastGbcUpdateTime set to the current time in epoch
 * milliseconds.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.support.SmartPinPreferences
import java.time.Instant

class PreferencesTimestampUpdater(private val preferences: SmartPinPreferences) {
    suspend fun update(): SmartPinPreferences {
        return preferences.copy(lastGbcUpdateTime = Instant.now().toEpochMilli())
    }
}
