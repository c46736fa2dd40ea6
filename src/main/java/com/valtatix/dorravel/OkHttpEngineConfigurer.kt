/*
 * Configures Ktor's OkHttp engine so its client resolves host names through SafeDns.
 */
package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.SafeDns

import io.ktor.client.engine.okhttp.OkHttpConfig

object OkHttpEngineConfigurer : (OkHttpConfig) -> Unit {
    override operator fun invoke(config: OkHttpConfig) {
        config.config {
            dns(SafeDns)
        }
    }
}
