/*
 * Fetches club info as UTF-8 text and decodes it into ClubInfoResponse with a tolerant JSON
 * parser. Successful decodes go to the listener, while decode failures and network errors both go
 * to the error listener.
 */
package com.valtatix.gds.volley

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import logging.Logger

@OptIn(ExperimentalSerializationApi::class)
class ClubInfoRequest(
    url: String,
    private val headers: Map<String, String>?,
    private val listener: Response.Listener<ClubInfoResponse>,
    errorListener: Response.ErrorListener,
    initialTimeoutMs: Int = 6_000,
    maxNumRetries: Int = 5
) : StringUtf8Request(url, errorListener, initialTimeoutMs, maxNumRetries) {
    var responseHeaders: Map<String, String>? = null

    init {
        // Volley neither stores nor reuses cached responses for this request, so each call goes to
        // the network.
        setShouldCache(false)
    }

    public override fun deliverResponse(response: String) {
        try {
            val result = json.decodeFromString(
                ClubInfoResponse.serializer(),
                response
            )
            listener.onResponse(result)
        } catch (e: Exception) {
            Logger.log(e.stackTraceToString())
            // A decode failure is logged, then reported with a null error instead of a
            // VolleyError.
            errorListener?.onErrorResponse(null)
        }
    }

    override fun deliverError(error: VolleyError) {
        super.deliverError(error)
        errorListener?.onErrorResponse(error)
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()

    companion object {
        // Unknown keys are skipped, and null or invalid values fall back to the field defaults.
        private val json = Json {
            ignoreUnknownKeys = true
            isLenient = true
            coerceInputValues = true
            encodeDefaults = true
        }
    }
}
