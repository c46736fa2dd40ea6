package com.valtatix.dorravel

import io.ktor.client.engine.okhttp.OkHttpConfig

/**
 * Applies the SafeDns configuration to the OkHttp engine.
 */
class OkHttpEngineConfig : (OkHttpConfig) -> Unit {
    override fun invoke(config: OkHttpConfig) {
        // Applied to the OkHttpClient.Builder when the engine builds its client.
        config.config(OkHttpSafeDnsConfig())
    }
}
