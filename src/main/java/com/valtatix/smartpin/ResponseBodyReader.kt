/*
 * Turns a Ktor HTTP response into bytes by draining its body channel into a packet and copying it.
 */
package com.valtatix.smartpin

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.core.readBytes

/**
 * Reads the full response body as a [ByteArray].
 */
class ResponseBodyReader {
    suspend operator fun invoke(response: HttpResponse): ByteArray {
        val channel = response.bodyAsChannel()
        // Suspends until the channel closes, so the whole body sits in memory.
        val packet = channel.readRemaining()
        return packet.readBytes()
    }
}
