/*
 * Downloads hole file bytes and writes them to a uniquely named file in the download folder.
 * parseNetworkResponse passes the raw body along, and deliverResponse saves it on an IO coroutine.
 * The listener then gets a HoleFileResponse tagged with this request's ccID and courseNum. A
 * failed write still reaches the listener, with a null file.
 */
package com.valtatix.gds.volley

import com.android.volley.AuthFailureError
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Date
import kotlin.random.Random

class HoleFileRequest(
    url: String,
    private val headers: Map<String, String>?,
    private val ccID: String,
    private val courseNum: Int,
    private val downloadFolderPath: String,
    private val listener: Response.Listener<HoleFileResponse>,
    errorListener: Response.ErrorListener,
    initialTimeoutMs: Int = 6_000,
    maxNumRetries: Int = 5
) : BaseRequest<ByteArray>(url, errorListener, initialTimeoutMs, maxNumRetries) {
    var responseHeaders: Map<String, String>? = null

    init {
        setShouldCache(false)
    }

    public override fun deliverResponse(response: ByteArray) {
        CoroutineScope(Dispatchers.IO).launch {
            val downloadFile = runCatching {
                var tempFileName: String
                var tempFilePath = downloadFolderPath
                var tempFile = File(tempFilePath)
                // Pick a hashed file name that does not exist yet in the download folder
                do {
                    val currentTime = Date().time
                    // The name is the SHA-256 hex of the seeded Random's string form, and it is
                    // retried while a file with that name exists.
                    tempFileName = Random(currentTime).toString().getSHA256()
                    tempFilePath = downloadFolderPath
                    tempFile = File(tempFilePath, tempFileName)
                } while (tempFile.exists())
                // The folder is created before the stream opens, so the write can succeed on a
                // first download.
                File(downloadFolderPath).mkdirs()
                val stream = FileOutputStream(tempFile)
                try {
                    stream.write(response)
                } finally {
                    stream.close()
                }
                tempFile
            }.getOrNull()
            // The listener is called from the coroutine on an IO dispatcher thread.
            listener.onResponse(
                HoleFileResponse(
                    ccID = ccID,
                    courseNum = courseNum,
                    downloadFile = downloadFile
                )
            )
        }
    }

    private fun String.getSHA256(): String {
        return try {
            val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
            val hash: ByteArray = digest.digest(this.toByteArray(charset = Charsets.UTF_8))
            // Signum 1 keeps the hash positive, and %064x pads leading zeros so the result is
            // always 64 hex digits.
            String.format("%064x", BigInteger(1, hash))
        } catch (ex: CloneNotSupportedException) {
            ""
        }
    }

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> = headers ?: super.getHeaders()
    public override fun getParams(): Map<String, String>? = super.getParams()

    public override fun parseNetworkResponse(response: NetworkResponse): Response<ByteArray> {
        // The headers are kept for callers, and the body bytes are passed on unchanged.
        responseHeaders = response.headers
        return Response.success(
            response.data,
            HttpHeaderParser.parseCacheHeaders(response)
        )
    }
}
