/*
 * Downloads a file from the server's index.asp endpoint as raw bytes. One Ktor HttpClient per
 * instance, on an OkHttp engine from OkHttpClientConfigurator, serves every call. getGbcFile sends
 * identifying headers and query parameters, then copies exactly Content-Length bytes into memory.
 * Any thrown error comes back as a failed Result.
 */
package com.valtatix.smartpin.server

import com.valtatix.smartpin.BuildConfig
import com.valtatix.smartpin.OkHttpClientConfigurator
import com.valtatix.smartpin.TimberWrapper
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.resources.Resources
import io.ktor.client.request.accept
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.ContentType
import io.ktor.http.contentLength
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import java.io.ByteArrayOutputStream

class SmartPinDownloadServiceApi(private val baseUrl: String) {

    private val client: HttpClient = HttpClient(OkHttp.create(OkHttpClientConfigurator)) {
        // Non-2xx responses throw, so runCatching in getGbcFile reports them as failures.
        expectSuccess = true

        install(Logging) {
            // Debug builds log everything; release builds log nothing.
            level = if (BuildConfig.DEBUG) LogLevel.ALL else LogLevel.NONE
            logger = TimberKtorLogger()
        }
        install(Resources)
        install(DefaultRequest) {
            accept(ContentType.Application.Json)
        }

        install(ContentNegotiation) {
            json(
                Json {
                    ignoreUnknownKeys = true
                    prettyPrint = true
                    isLenient = true
                }
            )
        }
    }

    suspend fun getGbcFile(
        userAgent: String = "Dalvik/2.1.0 (Linux; U; Android 12) DORRAVEL",
        type: String = "gbc",
        ccId: Int,
        dorraVelBpid: String,
        auth: String,
    ): Result<ByteArray> {
        return kotlin.runCatching {
            // baseUrl is joined directly to index.asp, so it must end with a slash.
            client.prepareGet("${baseUrl}index.asp") {
                header("User-Agent", userAgent)
                header("BpId", dorraVelBpid)
                header("Auth", auth)

                parameter("type", type)
                parameter("ccid", ccId)

                TimberWrapper.d(url.buildString())
            }.execute { resp ->
                val length = resp.contentLength()!!
                // A missing Content-Length throws at the !! above; values that cannot fit one byte
                // array fail here.
                require(length in 0..Int.MAX_VALUE.toLong()) { "Invalid content length: $length" }
                val output = ByteArrayOutputStream()
                val channel = resp.bodyAsChannel()

                // Reads exactly length bytes, one per call; e.g. length 3 yields a 3-byte array.
                for (i in 0 until length) {
                    output.write(channel.readByte().toInt())
                }
                output.toByteArray()
            }
        }
    }
}
