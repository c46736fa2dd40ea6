/*
 * Reads an entire HTTP response body into memory, emits it as one success state to a producer,
 * then closes that producer.
 */
package com.valtatix.gds.server

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.channels.ProducerScope

class AltitudeBodyReader(private val scope: ProducerScope<GdsService.DownloadState>) {

    suspend operator fun invoke(response: HttpResponse): Boolean {
        val channel: ByteReadChannel = response.bodyAsChannel()
        val byteArray: ByteArray = channel.readRemaining().readBytes()

        // trySend does not suspend; a closed or full channel drops the bytes silently.
        scope.trySend(GdsService.DownloadState.Success(byteArray))
        return scope.close()
    }

}
