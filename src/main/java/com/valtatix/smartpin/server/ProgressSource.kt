/*
 * Forwarding source that adds up the bytes read and turns the total into a whole percentage passed
 * to the owning body's callback.
 */
package com.valtatix.smartpin.server

import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import java.io.IOException

internal class ProgressSource(delegate: BufferedSource, private val body: ProgressResponseBody) :
    ForwardingSource(delegate) {
    var totalBytesRead = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        return super.read(sink, byteCount).let { readCount ->
            totalBytesRead += (if (readCount != -1L) readCount else 0)
            val contentLength = body.responseBody.contentLength()
            // A length of -1 means unknown, and 0 would divide by zero, so in those cases only the
            // end of stream is reported.
            if (readCount == -1L || contentLength > 0) {
                // For example, 250 of 1000 bytes gives 25, and end of stream always gives 100.
                body.onAttachmentDownloadUpdate((if (readCount == -1L) 100f else (totalBytesRead.toFloat() / contentLength) * 100).toInt())
            }
            readCount
        }
    }
}
