/*
 * Collects the stored preferences flow and passes each value to a PreferencesCollector; this
 * suspends for as long as the flow keeps emitting.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.support.smartPinClientPreferences
import kotlinx.coroutines.CoroutineScope

class PreferencesDataObserver(
    private val service: SmartPinService
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope): Unit {
        service.smartPinClientPreferences.data.collect(PreferencesCollector(service))
    }
}
