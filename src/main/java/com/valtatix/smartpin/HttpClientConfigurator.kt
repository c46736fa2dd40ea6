/*
 * Sets up a Ktor client so that requests retry and time out, bodies use JSON, and the engine
 * pipelines requests.
 */
package com.valtatix.smartpin

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

object HttpClientConfigurator : (HttpClientConfig<*>) -> Unit {
    override fun invoke(
        config: HttpClientConfig<*>
    ) {
        // With this on, non-2xx responses raise exceptions, so callers must catch them instead of
        // checking the status.
        config.expectSuccess = true
        config.install(
            plugin = HttpRequestRetry.Plugin,
            configure = { RetryConfigLambda(this) }
        )
        config.install(
            plugin = HttpTimeout.Plugin,
            configure = { HttpTimeoutConfigurator(this) }
        )
        config.install(
            plugin = ContentNegotiation.Plugin,
            configure = JsonContentNegotiationConfigurator
        )
        config.engine(
            block = PipeliningEngineConfigurator
        )
    }
}
