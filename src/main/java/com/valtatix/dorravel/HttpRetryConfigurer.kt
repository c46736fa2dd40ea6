/*
 * Sets Ktor request retries: up to five retries on server errors or exceptions, timeouts included,
 * one second apart.
 */
package com.valtatix.dorravel

import io.ktor.client.plugins.HttpRequestRetry

object HttpRetryConfigurer : (HttpRequestRetry.Configuration) -> Unit {
    override fun invoke(retry: HttpRequestRetry.Configuration) {
        retry.retryOnServerErrors(maxRetries = 5)
        retry.retryOnException(maxRetries = 5, retryOnTimeout = true)
        retry.constantDelay(millis = 1000)
    }
}
