/*
 * Adds a fixed User-Agent header to the default request settings of a Ktor client.
 */
package com.valtatix.dorravel

import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header

object UserAgentConfigurer : (DefaultRequest.DefaultRequestBuilder) -> Unit {
    override fun invoke(req: DefaultRequest.DefaultRequestBuilder) {
        req.header("User-Agent", "DORRAVEL (Linux; U; Android 12)")
    }

}
