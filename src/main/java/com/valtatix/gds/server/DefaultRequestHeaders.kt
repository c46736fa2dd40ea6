/*
 * Sets three default request headers: the id and serial number come from the given GdsService, and
 * the User-Agent is a fixed string.
 */
package com.valtatix.gds.server

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header

internal class DefaultRequestHeaders(
    private val service: GdsService,
) : (DefaultRequest.DefaultRequestBuilder) -> Unit {

    override fun invoke(builder: DefaultRequest.DefaultRequestBuilder) {
        builder.run {
            header("BpId", service.gdsId)
            header("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 12) COURSEGUIDE")
            header("SN", service.serialNumber)
        }
    }
}
