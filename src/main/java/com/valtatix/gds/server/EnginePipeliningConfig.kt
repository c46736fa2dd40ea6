/*
 * Turns on request pipelining in the Ktor client engine configuration.
 */
package com.valtatix.gds.server

import io.ktor.client.engine.HttpClientEngineConfig

internal object EnginePipeliningConfig : (HttpClientEngineConfig) -> Unit {
    override fun invoke(config: HttpClientEngineConfig) {
        config.pipelining = true
    }
}
