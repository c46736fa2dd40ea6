/*
 * Sends the stored settings as the producer channel's only value, then closes the channel so
 * collectors finish. The value is null when no preferences were emitted or they hold no settings.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.support.SmartPinSettings
import com.valtatix.smartpin.support.smartPinClientPreferences
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.firstOrNull

class SmartPinSettingsProducer(
    private val producerScope: ProducerScope<SmartPinSettings?>,
) {
    suspend operator fun invoke() {
        val preferences =
            SmartPinLib.context.smartPinClientPreferences.data.firstOrNull()
        producerScope.trySend(preferences?.smartPinSettings)
        producerScope.close()
    }
}
