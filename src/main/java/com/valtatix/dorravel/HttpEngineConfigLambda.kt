/*
 * Turns on HTTP pipelining in whichever Ktor engine the client uses.
 */
package com.valtatix.dorravel

import io.ktor.client.engine.HttpClientEngineConfig

internal object HttpEngineConfigLambda : (HttpClientEngineConfig) -> Unit {
  override fun invoke(config: HttpClientEngineConfig) {
    config.pipelining = true
  }
}
