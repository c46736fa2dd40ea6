/*
 * Sets the client's default request URL to whatever ServerSetting.url returns for the fixed
 * download address.
 */
package com.valtatix.gds.server

import com.calvoto.fyardage.support.ServerSetting
import io.ktor.client.plugins.DefaultRequest

internal object DefaultRequestUrlConfig : (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.url(ServerSetting.url("https://download.example/cffile/download.asp"))
    }
}
