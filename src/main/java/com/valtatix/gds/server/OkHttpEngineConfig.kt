/*
 * Hooks SafeDnsConfig into the OkHttp engine so its client resolves hosts through SafeDns.
 */
package com.valtatix.gds.server

import io.ktor.client.engine.okhttp.OkHttpConfig

internal object OkHttpEngineConfig : (OkHttpConfig) -> Unit {
    override fun invoke(config: OkHttpConfig) {
        config.config(SafeDnsConfig)
    }

}
