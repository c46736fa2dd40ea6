/*
 * Reads the whole HTTP response body into memory, sends it to the producer as a Success state,
 * then closes the channel and returns the result of close as the handler's value.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.FileDownloadState

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.core.readBytes

import kotlinx.coroutines.channels.ProducerScope

class DownloadResponseBodyProducer(
    private val producer: ProducerScope<FileDownloadState>
) : suspend (HttpResponse) -> Boolean {
    override suspend fun invoke(response: HttpResponse): Boolean {
        val content = response.bodyAsChannel().readRemaining().readBytes()
        producer.trySend(FileDownloadState.Success(content))
        return producer.close()
    }
}
