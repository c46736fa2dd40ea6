/*
 * Parses cached response headers on demand. Kind 0 gives Cache-Control; any other kind gives the
 * Content-Type media type, or null.
 */
package app.net

import coil.network.CacheResponse
import okhttp3.CacheControl
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class ResponseHeaderParser(
    private val cacheResponse: CacheResponse,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> CacheControl.parse(cacheResponse.responseHeaders)

        else -> cacheResponse.responseHeaders["Content-Type"]?.toMediaTypeOrNull()
    }
}
