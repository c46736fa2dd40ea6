/*
 * Re-requests server data after a pause of five seconds for the first three retries and thirty
 * seconds after that.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.delay

class ServerDataRetryCoroutine(private val service: SmartPinService) {
    suspend fun run() {
        val retryCount = service.retryCount++
        val delayTime = if (retryCount < 3) 5000L else 30000L

        delay(delayTime)
        service.getSmartPinServerData()
    }
}
