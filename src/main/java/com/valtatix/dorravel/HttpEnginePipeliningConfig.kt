package com.valtatix.dorravel

import io.ktor.client.engine.HttpClientEngineConfig

/**
 * Enables HTTP pipelining on the client engine.
 */
class HttpEnginePipeliningConfig : (HttpClientEngineConfig) -> Unit {
    override fun invoke(config: HttpClientEngineConfig) {
        // Only engines that support pipelining act on this flag.
        config.pipelining = true
    }
}
