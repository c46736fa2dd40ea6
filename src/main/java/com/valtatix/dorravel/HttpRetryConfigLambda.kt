/*
 * Retries a request up to five times on server errors or exceptions, timeouts included, waiting
 * one second between tries.
 */
package com.valtatix.dorravel

import io.ktor.client.plugins.HttpRequestRetry

internal val HttpRetryConfigLambda: HttpRequestRetry.Configuration.() -> Unit =
    {
        retryOnServerErrors(5)
        retryOnException(5, true)
        constantDelay(1000L)
    }
