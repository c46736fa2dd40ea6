/*
 * Fetches per-course map files for a course club from a remote JSON endpoint, writes them to app
 * storage and records their names in the cache database. Three request builders share one Ktor
 * client and each returns a callbackFlow of DownloadState. downloadCCData starts the requested
 * downloads concurrently in the process lifecycle scope. It collects each flow down to its final
 * payload, then saves files and database rows set by set. The merged bytes are returned as an
 * immutable CCData. Every request carries the same Auth header, derived from the current UTC day,
 * plus the caller's user key.
 */
package com.valtatix.gds.server

import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.valtatix.gds.db.CacheDao
import com.valtatix.gds.db.model.CCFileInfo
import com.valtatix.gds.db.model.RalneDexInfo
import com.valtatix.gds.db.model.UndulationMapInfo
import com.calvoto.fyardage.support.ServerSetting
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.onDownload
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.URLProtocol
import io.ktor.http.isSuccess
import io.ktor.http.path
import io.ktor.serialization.kotlinx.json.json
import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.time.Duration
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Holds the database access, identifiers and key for one device session; gdsId and serialNumber
 * are only stored here.
 */
class GdsService(
    private val context: Context,
    private val cacheDb: CacheDao,
    internal val gdsId: String,
    private val userKey: String,
    internal val serialNumber: String,
) {
    /**
     * Eight-digit UTC day string that is hashed into the Auth header, so that header changes once
     * per UTC day.
     */
    private val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyyMMdd")
    /**
     * Every downloaded file is written flat into this directory under the app's private data dir.
     */
    private val downloadPath = "${context.applicationInfo.dataDir}/map"
    /**
     * Hex of the SHA-256 digest of the string's default-charset bytes. BigInteger signum 1 keeps
     * the value non-negative, and %064X left-pads with zeros to 64 upper-case digits, so a digest
     * whose first byte is 0x00 still yields 64 characters.
     */
    private fun getSHA256(str: String): String = String.format(
        "%064X",
        BigInteger(1, MessageDigest.getInstance("SHA-256").digest(str.toByteArray()))
    )

    /**
     * Coroutines started here belong to the process-wide lifecycle scope rather than to the
     * caller, so cancelling the caller does not cancel them.
     */
    internal val processLifecycle = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * Emits Start, then zero or more Downloading percentages, then one Success with the raw body
     * or one Failed, and then closes; the request goes out only when the flow is collected.
     */
    internal suspend fun downloadAltitudeData(ccID: String): Flow<DownloadState> = callbackFlow {
        try {
            trySend(DownloadState.Start)
            val statement: HttpStatement = ktorClient.prepareGet {
                // Recomputed at build time of each request, so a request built just after UTC
                // midnight hashes the new day.
                headers.set("Auth", getSHA256(dateFormatter.format(Instant.now().atOffset(ZoneOffset.UTC))))
                parameter("Type", "bin")
                parameter("CCID", ccID)
                parameter("user_key", userKey)
                // Percentage is truncated toward zero: 512 of 2048 bytes gives 0.25 × 100 = 25,
                // and a finished body gives 100.
                onDownload { bytesSentTotal, contentLength ->
                    contentLength.let {
                        trySend(
                            DownloadState.Downloading(
                                (bytesSentTotal.toFloat() / it.toFloat() * 100).toInt()
                            )
                        )
                    }
                }
            }
            // The response is handled inside execute, so the body is read before the response is
            // released.
            statement.execute { response: HttpResponse ->
                if (response.status.isSuccess()) {
                    val array: ByteArray = response.body()
                    trySend(
                        DownloadState.Success(
                            array
                        )
                    )
                } else {
                    trySend(DownloadState.Failed(Throwable(response.status.value.toString())))
                }
                // Closing ends the flow for the collector; without it, awaitClose below would
                // suspend forever.
                close()
            }
        } catch (e: Exception) {
            // Network, timeout and retry-exhaustion exceptions arrive here and become a Failed
            // state instead of propagating to the collector.
            trySend(DownloadState.Failed(e))
            close()
        }
        // Keeps the producer alive until the channel is closed by one of the close calls above or
        // until the collector cancels.
        awaitClose()
    }

    /**
     * Same flow contract as downloadAltitudeData, but asks for Type "hole" for a single course.
     */
    internal suspend fun downloadRalneDexData(
        ccID: String, courseNum: Int
    ): Flow<DownloadState> = callbackFlow {
        try {
            trySend(DownloadState.Start)
            val statement: HttpStatement = ktorClient.prepareGet {
                headers.set(
                    "Auth", getSHA256(dateFormatter.format(Instant.now().atOffset(ZoneOffset.UTC)))
                )
                parameter("Type", "hole")
                // Course number is zero-padded to two digits and appended to ccID: ccID "123" with
                // course 3 gives "12303", course 12 gives "12312".
                parameter("CSID", "$ccID${String.format("%02d", courseNum)}")
                parameter("user_key", userKey)
                onDownload { bytesSentTotal, contentLength ->
                    contentLength.let {
                        trySend(
                            DownloadState.Downloading(
                                (bytesSentTotal.toFloat() / it.toFloat() * 100).toInt()
                            )
                        )
                    }
                }
            }
            statement.execute { response: HttpResponse ->
                if (response.status.isSuccess()) {
                    val array: ByteArray = response.body()
                    trySend(
                        DownloadState.Success(
                            array
                        )
                    )
                } else {
                    trySend(DownloadState.Failed(Throwable(response.status.value.toString())))
                }
                close()
            }
        } catch (e: Exception) {
            trySend(DownloadState.Failed(e))
            close()
        }
        awaitClose()
    }

    /**
     * Same contract as downloadRalneDexData, but requests Type "green" under the same CSID scheme.
     */
    internal suspend fun downloadUndulationMapData(ccID: String, courseNum: Int): Flow<DownloadState> = callbackFlow {
        try {
            trySend(DownloadState.Start)
            val statement: HttpStatement = ktorClient.prepareGet {
                headers.set(
                    "Auth", getSHA256(dateFormatter.format(Instant.now().atOffset(ZoneOffset.UTC)))
                )
                parameter("Type", "green")
                parameter("CSID", "$ccID${String.format("%02d", courseNum)}")
                parameter("user_key", userKey)
                onDownload { bytesSentTotal, contentLength ->
                    contentLength.let {
                        trySend(
                            DownloadState.Downloading(
                                (bytesSentTotal.toFloat() / it.toFloat() * 100).toInt()
                            )
                        )
                    }
                }
            }
            statement.execute { response: HttpResponse ->
                if (response.status.isSuccess()) {
                    val array: ByteArray = response.body()
                    trySend(
                        DownloadState.Success(
                            array
                        )
                    )
                } else {
                    trySend(DownloadState.Failed(Throwable(response.status.value.toString())))
                }
                close()
            }
        } catch (e: Exception) {
            trySend(DownloadState.Failed(e))
            close()
        }
        awaitClose()
    }

    /**
     * Progress states a collector receives; Success carries the complete response body as bytes.
     */
    sealed class DownloadState {
        data object Start : DownloadState()

        data class Downloading(val progress: Int) : DownloadState()

        data class Success(val data: ByteArray) : DownloadState()

        data class Failed(val t: Throwable) : DownloadState()
    }

    /**
     * Shared by all three download flows, which differ only in their query parameters.
     */
    internal val ktorClient = HttpClient(OkHttp) {
        expectSuccess = true
        // Responses with 5xx status are retried up to five times, with exponentially growing waits
        // capped at 1500 ms.
        install(HttpRequestRetry.Plugin) {
            retryOnServerErrors(5)
            exponentialDelay(maxDelayMs = 1500)
        }
        // Limits each request attempt to 5 seconds, separate from the 15-second socket read
        // timeout set on the OkHttp engine below.
        install(HttpTimeout.Plugin) {
            requestTimeoutMillis = 5000
        }
        defaultRequest {
            url(ServerSetting.url("https://gds-api.example/gdslink_new.json.live"))
        }
        install(Logging) {
            level = LogLevel.ALL
            logger = object : Logger {
                val TAG = "GDS Service"
                override fun log(message: String) {
                    // Timber.tag applies only to the next log call, so the tag must be set again
                    // before each message, as done here.
                    Timber.tag(TAG)
                    Timber.d(message)
                }
            }
        }
        // ContentType.Any lets JSON decoding run whatever Content-Type the server sends; ByteArray
        // bodies bypass this converter.
        install(ContentNegotiation.Plugin) {
            json(Json { isLenient = true; ignoreUnknownKeys = true }, contentType = ContentType.Any)
        }
        engine {
            config {
                followRedirects(true)
                readTimeout(Duration.ofSeconds(15))
            }
        }
        // A second defaultRequest block adds to the defaults from the first; both the base URL and
        // these headers apply to every request.
        defaultRequest {
            headers {
                append(HttpHeaders.UserAgent, "GDS")
                append(HttpHeaders.Accept, "*/*")
                append(HttpHeaders.AcceptLanguage, "ko")
                append(HttpHeaders.AcceptCharset, "utf-8")
                append(HttpHeaders.CacheControl, "no-cache")
            }
        }
    }

    /**
     * Immutable snapshot of downloaded files: an optional altitude file plus per-course maps keyed
     * by course number starting at 1.
     */
    data class CCData(
        val altitudeFileData: ByteArray? = null,
        val ralneDexFileDatas: Map<Int, ByteArray> = emptyMap(),
        val undulationMapFileDatas: Map<Int, ByteArray> = emptyMap()
    ){
        /**
         * Lazy buffers wrap the existing arrays without copying and are built once per instance;
         * each copy() starts with fresh, unbuilt buffers.
         */
        val altitudeFileBuffer: ByteBuffer? by lazy { altitudeFileData?.let { ByteBuffer.wrap(it) } }
        val ralneDexFileBuffers: Map<Int, ByteBuffer> by lazy { ralneDexFileDatas.mapValues { ByteBuffer.wrap(it.value) } }
        val undulationMapFileBuffers: Map<Int, ByteBuffer> by lazy { undulationMapFileDatas.mapValues { ByteBuffer.wrap(it.value) } }
    }

    /**
     * Returns currentCCData updated with every set that downloaded completely; a set with any
     * failed course is left unchanged. Errors during saving are logged, not thrown, so the result
     * may hold only the sets merged before the error.
     */
    internal suspend fun downloadCCData(
        currentCCData: CCData?,
        useRalneDexFile: Boolean,
        useUndulationMapFile: Boolean,
        useAltitudeFile: Boolean,
        ccID: String,
        courseCount: Int
    ): CCData {
        var ccData = currentCCData ?: CCData()
        // One deferred per course, so for courseCount 3 three hole downloads run concurrently;
        // when the flag is false there is no list at all and the set is skipped later.
        val ralneDexDeferred =
            if (useRalneDexFile) (1..courseCount).map { courseNum ->
                processLifecycle.async {
                    var ralneDex: Pair<Int, ByteArray>? = null
                    // Collecting runs to completion; only the last Success is kept, and a Failed
                    // state leaves the result null for that course.
                    withContext(Dispatchers.IO) {
                        downloadRalneDexData(ccID, courseNum).collect { state ->
                            if (state is DownloadState.Success) ralneDex = courseNum to state.data
                        }
                    }
                    ralneDex
                }
            } else null
        val undulationMapDeferred =
            if (useUndulationMapFile) (1..courseCount).map { courseNum ->
                processLifecycle.async {
                    var undulationMap: Pair<Int, ByteArray>? = null
                    withContext(Dispatchers.IO) {
                        downloadUndulationMapData(ccID, courseNum).collect { state ->
                            if (state is DownloadState.Success) undulationMap = courseNum to state.data
                        }
                    }
                    undulationMap
                }
            } else null
        val altitudeDeferred =
            if (useAltitudeFile)
                processLifecycle.async {
                    var altitude: ByteArray? = null
                    withContext(Dispatchers.IO) {
                        downloadAltitudeData(ccID).collect { state ->
                            if (state is DownloadState.Success) altitude = state.data
                        }
                    }
                    altitude
                }
            else null

        // The hole and green rows for this club are removed right away, before any download
        // finishes, so they stay removed for any set that later fails.
        cacheDb.deleteCCRalneDexInfo(ccID.toLong())
        cacheDb.deleteCCUndulationMapInfo(ccID.toLong())
        // The timestamp is taken here, before the awaits, so it reflects when saving started
        // rather than when the altitude file arrived.
        val ccFileInfo = CCFileInfo(
            ccID, Instant.now().epochSecond
        )
        try {
            val fileDir = File(downloadPath)
            if (!fileDir.exists()) fileDir.mkdirs()

            Timber.d("Deferred start")
            // awaitAll suspends until every course finishes; the set is saved only if all courses
            // returned data, for example 3 of 3 but not 2 of 3.
            ralneDexDeferred?.awaitAll()?.let { holeResponseList ->
                if (holeResponseList.all { it != null }) {
                    cacheDb.deleteCCRalneDexInfo(ccID.toLong())
                    holeResponseList.filterNotNull().forEach {
                        val (courseNum, data) = it
                        // Pick a file name that is not taken yet
                        var tempFile: File
                        // Builds a 64-hex-digit name and repeats until no file with that name
                        // exists in the directory, then creates that file.
                        do {
                            tempFile = File(downloadPath,
                                getSHA256(
                                    Random(Instant.now().epochSecond).toString()
                                )
                            )
                        } while (tempFile.exists())
                        tempFile.createNewFile()
                        tempFile.outputStream().use { outputStream ->
                            outputStream.write(data)
                        }
                        cacheDb.insertRalneDexInfo(
                            RalneDexInfo(ccID, courseNum, tempFile.name)
                        )
                        // Adding the pair replaces any existing bytes for that course number and
                        // keeps the other courses.
                        ccData = ccData.copy(ralneDexFileDatas = ccData.ralneDexFileDatas + it)
                    }

                }
            }
            Timber.d("ralneDexDeferred end")

            // Same all-or-nothing rule as the hole set: one missing course skips every green file
            // and keeps the previous map.
            undulationMapDeferred?.awaitAll()?.let { undulationResponseList ->
                if (undulationResponseList.all { it != null }) {
                    cacheDb.deleteCCUndulationMapInfo(ccID.toLong())
                    undulationResponseList.filterNotNull().forEach {
                        val (courseNum, data) = it
                        var tempFile: File
                        do {
                            tempFile = File(downloadPath,
                                getSHA256(
                                    Random(Instant.now().epochSecond).toString()
                                )
                            )
                        } while (tempFile.exists())
                        tempFile.createNewFile()
                        tempFile.outputStream().use { outputStream ->
                            outputStream.write(data)
                        }
                        cacheDb.insertUndulationMapInfo(
                            UndulationMapInfo(ccID, courseNum, tempFile.name)
                        )
                        // Replaces only this course's entry, so courses from currentCCData that
                        // are not downloaded again keep their bytes.
                        ccData = ccData.copy(undulationMapFileDatas = ccData.undulationMapFileDatas + it)
                    }
                }
            }
            Timber.d("undulationMapDeferred end")
            // Skipped when altitude was not requested or its download produced no Success.
            altitudeDeferred?.await()?.let { data ->
                var tempFile: File
                do {
                    tempFile = File(downloadPath,
                        getSHA256(
                            Random(Instant.now().epochSecond).toString()
                        )
                    )
                } while (tempFile.exists())
                tempFile.createNewFile()
                tempFile.outputStream().use { outputStream ->
                    outputStream.write(data)
                }
                // Stores the new file name with the timestamp captured before the awaits; no hole
                // or green names go into this row.
                cacheDb.insertCCFileInfo(
                    ccFileInfo.copy(altitudeFile = tempFile.name)
                )
                ccData = ccData.copy(altitudeFileData = data)
            }
            Timber.d("altitudeDeferred end")
        } catch (e: Exception) {
            // Any IO or database error ends saving early and only the stack trace is logged.
            Timber.e(e.stackTraceToString())
        }
        // Holds the sets merged before any error, on top of currentCCData or an empty CCData.
        return ccData
    }
}
