/*
 * Suspend function object that fetches the server timestamp through GbService and, only on
 * success, stores the server-minus-local clock offset in lastSyncTime.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService
import kotlinx.coroutines.CoroutineScope

class ServerTimeSyncLambda(
    val service: GbService,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        service.getServerTimestamp().onSuccess {
            // Offset in ms: a serverTime of 100 against a local clock of 99,400 ms gives 100,000 -
            // 99,400 = 600.
            service.lastSyncTime = it.serverTime * 1000L - System.currentTimeMillis()
        }
    }
}
