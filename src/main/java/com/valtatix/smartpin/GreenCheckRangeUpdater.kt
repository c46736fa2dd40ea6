/*
 * Stores a new green check range in the preferences, then applies it to the service's current map
 * info if one is loaded.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.gbc.SmartPinMapInfo
import com.valtatix.smartpin.support.smartPinClientPreferences
import kotlinx.coroutines.CoroutineScope

class GreenCheckRangeUpdater(
    private val service: SmartPinService,
    private val range: Double
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        // updateData suspends until the write finishes, so the stored value is saved before the
        // map info changes.
        service.smartPinClientPreferences.updateData(
            DoublePreferenceUpdater(
                this.range
            )
        )
        val mapInfo: SmartPinMapInfo? = service.mapInfo.get()
        // With no map info loaded yet, only the stored preference changes.
        if (mapInfo != null) {
            mapInfo.setGreenCheckRange(this.range)
        }
    }
}
