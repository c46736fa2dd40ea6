/*
 * Bounds network waits: ten seconds to connect, ten seconds of socket inactivity, and sixty
 * seconds for a whole request.
 */
package com.valtatix.gds.server

import io.ktor.client.plugins.HttpTimeout

internal object TimeoutConfig : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(config: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        config.run {
            connectTimeoutMillis = 10_000
            requestTimeoutMillis = 60_000
            socketTimeoutMillis = 10_000
        }
    }
}
