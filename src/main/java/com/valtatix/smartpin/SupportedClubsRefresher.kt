/*
 * Polls the server for the supported-club list until a ClubsUpdateCollector clears the shared
 * loopActive flag or the scope is cancelled, pausing between rounds.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.server.SmartPinServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.jvm.internal.Ref

class SupportedClubsRefresher(
    private val service: SmartPinService
) {
    suspend fun refresh(scope: CoroutineScope) {
        val loopActive = Ref.BooleanRef()
        loopActive.element = true

        do {
            // The flag is checked only at the top of the loop, so after a successful round the
            // loop still delays once before it exits.
            if (!scope.isActive || !loopActive.element)
                break
            SmartPinServer.getSupportedClubs().collect(ClubsUpdateCollector(service, scope, loopActive))

            // the first three rounds wait 5 s, later rounds 30 s
            val wt = if (service.retryCount++ < 3) 5000L else 30000L
            delay(wt)
        } while (true)
    }
}
