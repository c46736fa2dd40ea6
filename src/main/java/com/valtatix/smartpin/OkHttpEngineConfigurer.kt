/*
 * Configures a Ktor OkHttp engine so its client resolves hostnames through SafeDns.
 */
package com.valtatix.smartpin

import io.ktor.client.engine.okhttp.OkHttpConfig

internal object OkHttpEngineConfigurer : (OkHttpConfig) -> Unit {
    override fun invoke(config: OkHttpConfig) {
        config.config(SafeDnsConfigurer)
    }
}
