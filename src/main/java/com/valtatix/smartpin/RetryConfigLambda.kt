/*
 * Configures Ktor to retry a request up to five times after server errors or exceptions, timeouts
 * included, with exponential backoff limited to a 5000 ms delay.
 */
package com.valtatix.smartpin

import io.ktor.client.plugins.HttpRequestRetry

// Java Lambda conversion for HttpClient configuration
object RetryConfigLambda : (HttpRequestRetry.Configuration) -> Unit {
    override fun invoke(config: HttpRequestRetry.Configuration) {
        config.run {
            retryOnServerErrors(maxRetries = 5)
            retryOnException(maxRetries = 5, retryOnTimeout = true)
            exponentialDelay(base = 1.5, maxDelayMs = 5000)
        }
    }
}
