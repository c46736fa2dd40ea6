/*
 * Allows 10 seconds to connect and between socket reads, and 60 seconds for the whole request.
 */
package com.valtatix.dorravel

import io.ktor.client.plugins.HttpTimeout

internal val HttpTimeoutConfigLambda: HttpTimeout.HttpTimeoutCapabilityConfiguration.() -> Unit =
    {
        connectTimeoutMillis = 10_000L
        requestTimeoutMillis = 60_000L
        socketTimeoutMillis = 10_000L
    }
