package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.server.SafeDns
import okhttp3.OkHttpClient

/**
 * Makes the OkHttp client resolve hosts through SafeDns.
 */
class OkHttpSafeDnsConfig : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        // Every host lookup by clients built from this builder uses SafeDns.
        builder.dns(SafeDns)
    }
}
