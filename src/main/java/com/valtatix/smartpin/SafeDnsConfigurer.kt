/*
 * Installs SafeDns as the hostname resolver on an OkHttp client builder, for
 * OkHttpEngineConfigurer.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.server.SafeDns
import okhttp3.OkHttpClient

internal object SafeDnsConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.dns(SafeDns)
    }
}
