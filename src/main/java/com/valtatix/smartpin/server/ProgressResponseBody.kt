/*
 * Wraps an OkHttp response body so that reading it reports download progress. The delegate's
 * source is wrapped in a ProgressSource, which calls onAttachmentDownloadUpdate with a percentage
 * as bytes pass through.
 */
package com.valtatix.smartpin.server

import okhttp3.ResponseBody
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

class ProgressResponseBody(
    val responseBody: ResponseBody,
    val onAttachmentDownloadUpdate: (Int) -> Unit
) : ResponseBody() {
    private val bufferedSource: BufferedSource

    init {
        // Built once in init, so every source() call returns the same stream and its running byte
        // count.
        bufferedSource = responseBody.source().let(::wrapSource).buffer()
    }

    private fun wrapSource(source: BufferedSource): ForwardingSource = ProgressSource(source, this)

    override fun contentType() = responseBody.contentType()

    override fun source(): BufferedSource = bufferedSource

    override fun contentLength(): Long = responseBody.contentLength()
}
