/*
 * Sets Ktor timeouts: ten seconds to connect and for socket inactivity, and thirty seconds for a
 * whole request.
 */
package com.valtatix.smartpin

import io.ktor.client.plugins.HttpTimeout

object HttpTimeoutConfigurator : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.connectTimeoutMillis = 10_000
        timeout.requestTimeoutMillis = 30_000
        timeout.socketTimeoutMillis = 10_000
    }
}
