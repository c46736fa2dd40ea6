/*
 * Waits for the service's current querying duration, in milliseconds, then asks the service for
 * fresh server data.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.delay

class ServerDataRefreshDelay(
    private val service: SmartPinService,
) {
    suspend operator fun invoke() {
        delay(service.serverQueryingDuration.get().toLong())
        service.getSmartPinServerData()
    }
}
