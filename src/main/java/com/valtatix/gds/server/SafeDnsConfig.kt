/*
 * Makes the OkHttp client builder resolve hostnames with SafeDns.
 */
package com.valtatix.gds.server

import okhttp3.OkHttpClient

internal object SafeDnsConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.dns(SafeDns)
    }
}
