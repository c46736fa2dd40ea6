/*
 * Saves a Long as dataChangeDuration in the service's client preferences and copies every other
 * field unchanged.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.support.smartPinClientPreferences

class PreferenceLongWriter(
    private val service: SmartPinService,
    private val value: Long
) {
    suspend fun write() {
        service.smartPinClientPreferences.updateData {
            it.copy(dataChangeDuration = value)
        }
    }
}
