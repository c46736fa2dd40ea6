/*
 * Reads the entire response body into memory, emits it as a single Success state, then closes the
 * download flow.
 */
package com.valtatix.gds.server

import com.valtatix.gds.server.GdsService.DownloadState
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.core.readBytes
import kotlinx.coroutines.channels.ProducerScope

internal class UndulationMapBodyReader(
    private val scope: ProducerScope<DownloadState>,
) : suspend (HttpResponse) -> Boolean {
    override suspend fun invoke(response: HttpResponse): Boolean {
        // trySend does not suspend, so if the channel cannot accept the Success it is dropped.
        scope.trySend(
            DownloadState.Success(
                response.bodyAsChannel().readRemaining().readBytes()
            )
        )

        // Returns close()'s result, which is true only if this call closed the channel.
        return scope.close()
    }
}
