/*
 * Returns a copy of the preferences with the last club download time set to the current time in
 * epoch milliseconds.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.support.SmartPinPreferences
import java.time.Instant

class UpdatePreferencesTimestamp {
    suspend operator fun invoke(preferences: SmartPinPreferences): SmartPinPreferences {
        return preferences.copy(lastClubDownloadTime = Instant.now().toEpochMilli())
    }
}
