/*
 * Builds the Ktor client setup: it installs retry, timeout, logging and JSON plugins, applies
 * default request settings from UserAgentConfigurer, and passes engine options to
 * HttpEngineConfigLambda.
 */
package com.valtatix.dorravel

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest

internal object HttpClientConfigLambda : (HttpClientConfig<*>) -> Unit {
  override fun invoke(config: HttpClientConfig<*>) {
    // Makes Ktor throw a response exception for non-2xx status codes instead of returning the
    // response.
    config.expectSuccess = true

    config.install(io.ktor.client.plugins.HttpRequestRetry, HttpRetryConfigurer)
    config.install(io.ktor.client.plugins.HttpTimeout, HttpTimeoutConfigurer)
    config.defaultRequest(UserAgentConfigurer)
    config.install(io.ktor.client.plugins.logging.Logging, GbDeviceServiceLoggingConfigurer)
    config.install(
      io.ktor.client.plugins.contentnegotiation.ContentNegotiation,
      ContentNegotiationConfigLambda
    )
    config.engine(block = HttpEngineConfigLambda)
  }
}
