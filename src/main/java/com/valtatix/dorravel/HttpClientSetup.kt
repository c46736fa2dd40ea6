package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.GbService
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging

/**
 * Configures the HTTP client: expects successful responses, installs retries, timeouts,
 * default request settings, logging and JSON content negotiation, and sets up the engine.
 */
class HttpClientSetup(
    private val service: GbService,
) : Function1<HttpClientConfig<*>, Unit> {
    override fun invoke(config: HttpClientConfig<*>) {
        // With this set, non-2xx responses throw a ResponseException instead of being returned.
        config.expectSuccess = true
        config.install(HttpRequestRetry, HttpRetryConfigLambda)
        config.install(HttpTimeout, HttpTimeoutConfigLambda)
        // These headers and settings apply to every request made with this client.
        config.defaultRequest(DefaultRequestHeadersLambda(service))
        config.install(Logging, LoggingConfigurer)
        config.install(ContentNegotiation, JsonContentNegotiationConfig())
        config.engine(HttpEnginePipeliningConfig())
    }
}
