package com.valtatix.smartpin

import io.ktor.client.engine.okhttp.OkHttpConfig

/**
 * A single shared instance usable as the engine block for a Ktor OkHttp client.
 */
object OkHttpClientConfigurator : (OkHttpConfig) -> Unit {
    override fun invoke(engineConfig: OkHttpConfig) {
        // Every client built with this config gets the builder changes from SafeDnsConfigurer.
        engineConfig.config(SafeDnsConfigurer)
    }
}
