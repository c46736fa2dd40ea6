/*
 * Requests the public smart pin list using a caller-supplied key instead of the configured private
 * key, passing pinId as the club id. A result code of 100 sends the returned data as Success.
 * Other codes and call failures send ResponseError without logging the error. The channel is
 * closed after the single send.
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.TimberWrapper
import com.valtatix.smartpin.server.SmartPinServer.getKeyDate
import com.valtatix.smartpin.server.SmartPinServer.dorraVelBpid
import com.valtatix.smartpin.server.SmartPinServer.serviceApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<SmartPinServer.Result<List<ServerSmartPinInfo>>>.PublicSmartPinProducer(
    publicKey: String, pinId: Int
) {
    TimberWrapper.d("id ${dorraVelBpid}")
    serviceApi.getSmartPinDataPublic(
        dorraVelBpid = dorraVelBpid,
        dorraVelKeyDate = getKeyDate(),
        dorraVelKey = publicKey,
        clubId = pinId
    )
        .onSuccess {
            // Any code other than 100 is treated as an error, even though the response body
            // arrived.
            if (it.result == 100) {
                trySend(SmartPinServer.Result.Success(it.data))
            } else {
                trySend(SmartPinServer.Result.ResponseError())
            }
            close()
        }.onFailure {
            trySend(SmartPinServer.Result.ResponseError())
            close()
        }
    // This waits for the close() from either branch, so the function returns only after its one
    // result is sent.
    awaitClose { }
}
