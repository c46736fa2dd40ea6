/*
 * Sets Ktor HTTP timeouts: ten seconds to connect and between socket packets, sixty seconds for a
 * whole request.
 */
package com.valtatix.dorravel

import io.ktor.client.plugins.HttpTimeout

object HttpTimeoutConfigurer : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.connectTimeoutMillis = 10_000
        timeout.requestTimeoutMillis = 60_000
        timeout.socketTimeoutMillis = 10_000
    }
}
