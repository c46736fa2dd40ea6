package com.valtatix.smartpin

import com.valtatix.smartpin.server.SafeDns

import okhttp3.OkHttpClient

/**
 * Configures the HTTP client to resolve hosts through [SafeDns].
 */
object OkHttpSafeDnsConfigurer : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // Replaces the builder's DNS resolver; it only applies to clients built afterwards.
        builder.dns(SafeDns)
    }
}
