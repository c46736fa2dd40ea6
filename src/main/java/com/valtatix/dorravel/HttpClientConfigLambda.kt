package com.valtatix.dorravel

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.defaultRequest

internal object HttpClientConfigLambda : (HttpClientConfig<*>) -> Unit {
  override fun invoke(p1: HttpClientConfig<*>) {
    // Non-2xx responses throw exceptions instead of returning normally.
    p1.expectSuccess = true

    p1.install(io.ktor.client.plugins.HttpRequestRetry, HttpRetryConfigurer)
    p1.install(io.ktor.client.plugins.HttpTimeout, HttpTimeoutConfigurer)
    p1.defaultRequest(UserAgentConfigurer)
    p1.install(io.ktor.client.plugins.logging.Logging, LoggingConfigurer2)
    p1.install(
      io.ktor.client.plugins.contentnegotiation.ContentNegotiation,
      ContentNegotiationConfigLambda
    )
    // Engine settings come from HttpEngineConfigLambda.
    p1.engine(block = HttpEngineConfigLambda)
  }
}
