/*
 * Turns on HTTP pipelining in the engine config that the client builder passes in.
 */
package com.valtatix.smartpin

import io.ktor.client.engine.HttpClientEngineConfig

object PipeliningEngineConfigurator : (HttpClientEngineConfig) -> Unit {
    override fun invoke(
        config: HttpClientEngineConfig
    ) {
        config.pipelining = true
    }
}
