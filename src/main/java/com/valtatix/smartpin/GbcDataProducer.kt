/*
 * Runs as a producer block that asks the server for GBC data for one map id and sends that data
 * into the producer channel, or null when the result is not a success.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.gbc.SmartPinMapInfo
import com.valtatix.smartpin.server.SmartPinServer
import kotlinx.coroutines.channels.ProducerScope

class GbcDataProducer(
    private val mapId: Int
) : suspend (ProducerScope<SmartPinMapInfo?>) -> Unit {

    override suspend fun invoke(scope: ProducerScope<SmartPinMapInfo?>): Unit {
        SmartPinServer.getGbcData(this.mapId).collect { result ->
            if (result is SmartPinServer.Result.Success) {
                scope.trySend(result.data)
            } else {
                // Any non-Success result is sent as null, so the receiver cannot tell which kind
                // of failure happened.
                scope.trySend(null)
            }
            // A single result is sent, then the channel is closed
            scope.close()
        }
    }
}
