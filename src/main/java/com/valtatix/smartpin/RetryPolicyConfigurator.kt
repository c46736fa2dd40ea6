/*
 * Applies one retry policy to a Ktor HttpRequestRetry configuration: up to five retries on server
 * errors, and up to five on exceptions, including timeouts.
 */
package com.valtatix.smartpin

import io.ktor.client.plugins.HttpRequestRetry

internal object RetryPolicyConfigurator : (HttpRequestRetry.Configuration) -> Unit {
	override fun invoke(config: HttpRequestRetry.Configuration) {
		config.retryOnServerErrors(maxRetries = 5)
		config.retryOnException(maxRetries = 5, retryOnTimeout = true)
		// Waits between attempts grow exponentially with base 1.5 and are capped at 5000 ms.
		config.exponentialDelay(base = 1.5, maxDelayMs = 5000)
	}
}
