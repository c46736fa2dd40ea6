/*
 * Requests the private smart pin list for one id, sending the configured id, the key and the
 * current key date. A body whose result code is 100 delivers its data as Success. Any other code,
 * or a failed call, delivers ResponseError. The call's stack trace is logged first on failure.
 * Either way the channel is closed after that one send.
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.TimberWrapper
import com.valtatix.smartpin.server.SmartPinServer.getKeyDate
import com.valtatix.smartpin.server.SmartPinServer.dorraVelBpKey
import com.valtatix.smartpin.server.SmartPinServer.dorraVelBpid
import com.valtatix.smartpin.server.SmartPinServer.serviceApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<SmartPinServer.Result<List<ServerSmartPinInfo>>>.PrivateSmartPinProducer(
    pinId: Int
) {
    TimberWrapper.d("id ${dorraVelBpid}")
    serviceApi.getSmartPinDataPrivate(
        dorraVelBpid = dorraVelBpid,
        dorraVelBpKey = dorraVelBpKey,
        dorraVelKeyDate = getKeyDate(),
        ccId = pinId
    )
        .onSuccess {
            // Only the result code 100 counts as success, even when the call itself succeeded.
            if (it.result == 100) {
                trySend(SmartPinServer.Result.Success(it.data))
            } else {
                trySend(SmartPinServer.Result.ResponseError())
            }
            close()
        }.onFailure { error ->
            error.let {
                TimberWrapper.d(it.stackTraceToString().toString())
            }
            trySend(SmartPinServer.Result.ResponseError())
            close()
        }
    // This keeps the producer suspended until the close() in either callback completes the
    // channel.
    awaitClose { }
}
