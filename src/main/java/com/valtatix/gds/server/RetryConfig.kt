/*
 * Retries failed requests up to five times, on 5xx responses or on exceptions including timeouts,
 * waiting one second between attempts.
 */
package com.valtatix.gds.server

import io.ktor.client.plugins.HttpRequestRetry

internal object RetryConfig : (HttpRequestRetry.Configuration) -> Unit {
    override fun invoke(config: HttpRequestRetry.Configuration) {
        config.retryOnServerErrors(maxRetries = 5)
        config.retryOnException(maxRetries = 5, retryOnTimeout = true)
        config.constantDelay(millis = 1000)
    }
}
