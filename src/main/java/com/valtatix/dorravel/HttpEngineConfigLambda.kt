package com.valtatix.dorravel

import io.ktor.client.engine.HttpClientEngineConfig

internal object HttpEngineConfigLambda : (HttpClientEngineConfig) -> Unit {
  override fun invoke(p1: HttpClientEngineConfig) {
    // Pipelining sends several requests on one connection without waiting for responses.
    p1.pipelining = true
  }
}
