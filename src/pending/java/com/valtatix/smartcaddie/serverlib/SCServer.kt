/*
 * Central singleton holding the app's networking setup and shared runtime state. It builds OkHttp
 * clients and Retrofit SCService instances for two base URLs. Each URL gets a default, a "-1" and
 * a "0" cache variant, plus an auth variant. It also exposes flows for sync state and app events.
 * Callers must assign context before any lazy value that reads it is touched. Work runs through
 * cold channelFlows, and the two WorkManager workers collect such flows, turning the last
 * DownloadState they see into success, retry or failure.
 */
package com.valtatix.smartcaddie.serverlib

import android.annotation.SuppressLint
import android.app.Notification
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import client.ClientHolder
import com.commit451.regalia.moshi.RealmListJsonAdapterFactory
import com.valtatix.smartcaddie.serverlib.server.Error
import com.valtatix.smartcaddie.serverlib.server.SCService
import com.valtatix.smartcaddie.serverlib.server.model.general.AppConfiguration
import com.valtatix.smartcaddie.serverlib.server.model.user.LoginUserInfo
import com.valtatix.smartcaddie.serverlib.server.model.user.ProfileUploadResponse
import com.valtatix.smartcaddie.serverlib.server.model.user.auth.Authentication
import com.google.android.gms.location.LocationServices
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import crypto.CryptoManager
import interceptors.CacheControlInterceptor
import interceptors.ErrorCodeInterceptor
import java.io.File
import java.net.Inet6Address
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import okhttp3.ConnectionSpec
import okhttp3.Dns
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber

@SuppressLint("MissingPermission")
object SCServer {
    /**
     * Must be assigned before roundMapDir, fusedLocationClient, packageInfo, versionCode,
     * versionName or countryCode is first read, or lateinit throws
     * UninitializedPropertyAccessException. Each of those lazies captures the context present on
     * its first read and never recomputes.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var context: Context
    /**
     * Created on first use only, so extractRoundMap is the first caller that pays for building it.
     */
    private val clientHolder by lazy { ClientHolder() }
    /**
     * Both workers pass this to ForegroundInfo, so it must be set before WorkManager asks either
     * worker for foreground info.
     */
    lateinit var mapSyncNotification: Notification
    var adInfo: AppConfiguration.AdInfo? = null

    var sessionId: String? = null
    var timestamp: Long = 0L

    /**
     * getScoreImageUrl joins this base directly with a path, so the base carries no trailing slash
     * and each path below starts with one.
     */
    var cdnBaseUrl = "https://cdn.example"
    var scoreImagePath = "/scoreImg"
    var nickImagePath = "/nickImg"
    var photoScoreImagePath = "/photoScoreImg"
    var scoreThumbnailPath = "/scoreImg/thumbnail"
    var nickThumbnailPath = "/nickImg/thumbnail"
    var photoScoreThumbnailPath = "/photoScoreImg/thumbnail"

    /**
     * A leading slash in the child name still resolves under filesDir, because File(parent, child)
     * joins the two.
     */
    val roundMapDir by lazy { File(context.filesDir, "/RoundMap") }

    private val fusedLocationClient by lazy { LocationServices.getFusedLocationProviderClient(context) }
    /**
     * Unknown keys are skipped on decode, so extra fields in USER_INFO_JSON do not make
     * UserInfoSyncWork fail.
     */
    val json by lazy { Json { ignoreUnknownKeys = true } }

    /**
     * Android 13 (TIRAMISU) and later take the PackageInfoFlags overload. Earlier releases take
     * the int flags overload, which later releases deprecate.
     */
    private val packageInfo: PackageInfo by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            context.packageManager.getPackageInfo(context.packageName, 0)
        }
    }

    /**
     * longVersionCode exists only from API 28 (P); older devices widen the int versionCode. Either
     * way the value is rendered in base 10, e.g. 42 becomes "42".
     */
    val versionCode: String by lazy {
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode
         else packageInfo.versionCode.toLong()).toString(10)
    }
    val versionName: String? by lazy { packageInfo.versionName }
    /**
     * Stays null when the device lacks the telephony feature, the service cast fails, or no
     * network ISO is reported; otherwise it is upper-cased, e.g. "kr" becomes "KR".
     */
    val countryCode: String? by lazy {
        var countryCode: String? = null
        if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let {
                countryCode = it.networkCountryIso?.uppercase()
            }
        }
        countryCode
    }

    /**
     * Lives as long as the process lifecycle, so coroutines launched here are not tied to any
     * screen.
     */
    val processScope = ProcessLifecycleOwner.get().lifecycleScope
    var maxRetries: Int = 5

    /**
     * Starts as Idle; collectors always receive the current value immediately on subscribing.
     */
    val appScope = MutableStateFlow<SyncState>(SyncState.Idle)

    /**
     * With no replay, events emitted while nobody collects are lost. Up to 30 undelivered events
     * are buffered for slow collectors, and beyond that the oldest is dropped, so tryEmit never
     * fails and emit never suspends.
     */
    val eventFlow = MutableSharedFlow<Any>(
                        extraBufferCapacity = 30,
                        onBufferOverflow = BufferOverflow.DROP_OLDEST
                    )

    val eventHistory = ArrayList<Any>()

    /**
     * One Moshi instance backs every converter below. The Realm list factory comes before the
     * reflective Kotlin factory, so Realm list types are matched first.
     */
    private val moshi = Moshi.Builder()
                            .add(RealmListJsonAdapterFactory())
                            .add(KotlinJsonAdapterFactory())
                            .build()

    /**
     * Built eagerly when the object initializes. Lenient parsing is what lets Moshi read the
     * unquoted elements key that ElementsBodyInterceptor writes, and withNullSerialization writes
     * null fields explicitly into request bodies.
     */
    private val scLiveServer = Retrofit.Builder()

                                .baseUrl("https://live.example/api/")
                                .client(createClient())
                                .addConverterFactory(
                                    MoshiConverterFactory.create(moshi).asLenient().withNullSerialization()
                                )
                                .build()
                                .create(SCService::class.java)

    /**
     * Identical to scLiveServer except that CacheControlInterceptor receives "-1";
     * liveServiceZeroCache below differs only by receiving "0".
     */
    private val liveServiceStale = Retrofit.Builder()
                                    .baseUrl("https://live.example/api/")
                                    .client(createClient("-1"))
                                    .addConverterFactory(
                                        MoshiConverterFactory.create(moshi).asLenient().withNullSerialization()
                                    )
                                    .build()
                                    .create(SCService::class.java)

    private val liveServiceZeroCache = Retrofit.Builder()
                                    .baseUrl("https://live.example/api/")
                                    .client(createClient("0"))
                                    .addConverterFactory(
                                        MoshiConverterFactory.create(moshi).asLenient().withNullSerialization()
                                    )
                                    .build()
                                    .create(SCService::class.java)

    /**
     * Staging counterpart of the live services, over plain HTTP on port 8020, which works only
     * because createClient lists ConnectionSpec.CLEARTEXT.
     */
    private val spazonService = Retrofit.Builder()
                                    .baseUrl("http://staging.example:8020/api/")
                                    .client(createClient())
                                    .addConverterFactory(
                                        MoshiConverterFactory.create(moshi).asLenient().withNullSerialization()
                                    )
                                    .build()
                                    .create(SCService::class.java)

    private val spazonServiceStale = Retrofit.Builder()
                                    .baseUrl("http://staging.example:8020/api/")
                                    .client(createClient("-1"))
                                    .addConverterFactory(
                                        MoshiConverterFactory.create(moshi).asLenient().withNullSerialization()
                                    )
                                    .build()
                                    .create(SCService::class.java)

    private val spazonServiceZeroCache = Retrofit.Builder()
                                    .baseUrl("http://staging.example:8020/api/")
                                    .client(createClient("0"))
                                    .addConverterFactory(
                                        MoshiConverterFactory.create(moshi).asLenient().withNullSerialization()
                                    )
                                    .build()
                                    .create(SCService::class.java)

    /**
     * Uses createAuthClient, so responses reach Moshi without the ElementsBodyInterceptor rewrite
     * and pass through ErrorCodeInterceptor instead.
     */
    private val calvotoAuthService = Retrofit.Builder()

                                        .baseUrl("https://live.example/api/")
                                        .client(createAuthClient())
                                        .addConverterFactory(
                                            MoshiConverterFactory.create(moshi).asLenient().withNullSerialization()
                                        )
                                        .build()
                                        .create(SCService::class.java)

    private val spazonAuthService = Retrofit.Builder()
                                        .baseUrl("http://staging.example:8020/api/")
                                        .client(createAuthClient())
                                        .addConverterFactory(
                                            MoshiConverterFactory.create(moshi).asLenient().withNullSerialization()
                                        )
                                        .build()
                                        .create(SCService::class.java)
    /**
     * A null maxAge is passed straight to CacheControlInterceptor, as are the "-1" and "0"
     * variants.
     */
    private fun createClient(maxAge: String? = null): OkHttpClient {
        return OkHttpClient.Builder().apply {
            dns(Ipv4FirstDns())
            // Application interceptors run in the order added, so ElementsBodyInterceptor sits
            // inside CacheControlInterceptor, and its rewritten response travels back out through
            // it.
            addInterceptor(CacheControlInterceptor(maxAge))
            addInterceptor(ElementsBodyInterceptor())

            // Only read and write timeouts are set; the connect timeout stays at OkHttp's default.
            readTimeout(5, TimeUnit.SECONDS)
            writeTimeout(5, TimeUnit.SECONDS)
            connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
        }.build()
    }

    private fun createAuthClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            dns(Ipv4FirstDns())
            addInterceptor(CacheControlInterceptor(null))
            addInterceptor(ErrorCodeInterceptor())
            readTimeout(5, TimeUnit.SECONDS)
            writeTimeout(5, TimeUnit.SECONDS)
            connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))

        }.build()
    }
    /**
     * Exposes only the default-cache live service; the other instances are reachable only inside
     * this object.
     */
    fun getLiveService() : SCService {
        return  scLiveServer
    }

    /**
     * BaseCallbackWrapper receives failCallback as its first argument and successCallback as its
     * second.
     */
    private fun wrapCallbacks(successCallback: (Any?) -> Unit,
                              failCallback: (Any?) -> Unit): BaseCallbackWrapper {
        return BaseCallbackWrapper(failCallback, successCallback)
    }
    /**
     * Sends exactly one state and closes the sink, except on a successful result with a token,
     * where it returns early and leaves the sink open for AuthSessionJob.
     */
    private fun handleAuthResult(
        authentication: Authentication,
        sink: ProducerScope<DownloadState<Nothing>>
        ) {
        val state = when(authentication.result) {

            // A non-null gfsSessionId is encrypted into a token pair and handed to AuthSessionJob
            // on Dispatchers.IO. A null one falls back to AuthorizationFailed.
            1, 2 -> {
                Timber.d("${authentication.usrId} 인증 성공")

                val token = authentication.gfsSessionId
                if (token != null) {
                    val (userToken, gfsToken) = CryptoManager.encrypt(token)
                    // The new CoroutineScope is not tied to the sink's scope, so cancelling the
                    // collector does not cancel this launch.
                    CoroutineScope(Dispatchers.IO).launch {
                        AuthSessionJob(this@SCServer, token, sink, userToken = userToken, gfsToken = gfsToken, auth = authentication)
                    }
                    // Skips the trySend and close below, so the sink stays open after this method
                    // returns.
                    return
                } else {
                    Timber.d("인증 실패")
                    DownloadState.Failed(Error.AuthorizationFailed)
                }
            }

            -4 -> {
                // A null failCnt counts as 0. For example, failCnt 10 yields ExceedFailCount,
                // while 9 yields AuthorizationFailed.
                if((authentication.failCnt ?: 0) >= 10) {
                    DownloadState.Failed(Error.ExceedFailCount)
                } else {
                    DownloadState.Failed(Error.AuthorizationFailed)
                }
            }
            else -> {
                Timber.d("인증 실패")
                DownloadState.Failed(Error.AuthorizationFailed)
            }
        }
        // trySend does not suspend, and its result is ignored.
        sink.trySend(state)
        // Closing ends the collector's flow once the sent state has been delivered.
        sink.close()
    }

    /**
     * channelFlow is cold, so the job call runs only when collected, and again for every new
     * collector.
     */
    fun extractRoundMap(mapId: String, retries: Int, mapExtractRootPath: File) = channelFlow {
        RoundMapDownloadJob(client = clientHolder.getClient(), retries, mapId = mapId, roundMapDir = mapExtractRootPath)
    }

    fun searchRound(roundSeq: Long, holeSeq: Long? = null, reload: Boolean = false) = channelFlow {
        RoundSearchJob(roundSeq, reload, holeSeq)
    }


    fun getScoreImageUrl(): String {
        return "${this.cdnBaseUrl}${scoreImagePath}"
    }

    // IPv4 주소를 IPv6 주소보다 앞에 오도록 정렬한다.
    class Ipv4FirstDns : Dns {
        /**
         * InetAddress.getAllByName can throw a NullPointerException on some systems. It is
         * rethrown as UnknownHostException, the failure type OkHttp's Dns contract expects, with
         * the original as cause.
         */
        override fun lookup(hostname: String): List<InetAddress> {
            val addresses = try {
                InetAddress.getAllByName(hostname).toList()
            } catch (e: NullPointerException) {
                throw UnknownHostException("Broken system behaviour for dns lookup of $hostname").apply {
                    initCause(e)
                }
            }
            // sortedBy is stable and false sorts before true. For example, [v6a, v4a, v6b, v4b]
            // becomes [v4a, v4b, v6a, v6b].
            return addresses.sortedBy { Inet6Address::class.java.isInstance(it) }
        }
    }

    // 중첩 배열 [[...],[...]] 을 {elements:[...]} 객체 배열로 바꾼다.
    class ElementsBodyInterceptor : Interceptor {
        /**
         * Reading string() consumes the original body, so the response must be rebuilt with a
         * fresh body. Tracing "[[1,2],[3]]": the first replace gives "[{elements:[1,2],[3]]", the
         * second gives "[{elements:[1,2]},{elements:[3]]", and the third gives
         * "[{elements:[1,2]},{elements:[3]}]".
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            val body = response.body?.string()
                ?.replace("[[", "[{elements:[")
                ?.replace("],[", "]},{elements:[")
                ?.replace("]]", "]}]")
            // The new body is always labelled application/json, whatever the server sent. If there
            // was no body, the rebuilt response has none either.
            return response.newBuilder()
                .body(body?.toResponseBody("application/json".toMediaType()))
                .build()
        }
    }

    /**
     * Uploads the image at the PROFILE_IMAGE_PATH input and reports the server's result and full
     * URL as output data.
     */
    class ProfileSyncWork(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {

        override suspend fun doWork(): Result {
            // Stays failure when the input path is missing, or when an exception is thrown before
            // any state arrives.
            var result: Result = Result.failure()
            try {
                val file = inputData.getString("PROFILE_IMAGE_PATH")?.let { File(it) }
                if (file != null) {
                    // result is overwritten on every emitted state, so only the last one decides.
                    // A flow that ends on Downloading therefore yields failure through the else
                    // branch.
                    channelFlow<DownloadState<ProfileUploadResponse>> {
                        ProfileUploadJob(file)
                    }.collect { state ->
                        result = when (state) {
                            is DownloadState.Success -> Result.success(
                                workDataOf(
                                    "UPLOAD_PATH" to state.data.result,
                                    "UPLOAD_URL" to state.data.fullResult
                                )
                            )
                            // Only these two states ask WorkManager to reschedule the work; every
                            // other non-success state ends it.
                            DownloadState.NetworkError, DownloadState.ServerError -> Result.retry()
                            else -> Result.failure()
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions are only logged, and the worker returns whatever result was last
                // assigned.
                Timber.d(e.stackTraceToString())
            }
            return result
        }

        /**
         * WorkManager calls this when the work has to run in the foreground, for example expedited
         * requests before Android 12. Both workers show the same notification under id 101.
         */
        override suspend fun getForegroundInfo(): ForegroundInfo {
            return ForegroundInfo(101, mapSyncNotification)
        }
    }

    /**
     * Decodes a LoginUserInfo from the USER_INFO_JSON input and runs UserInfoSyncJob with it. It
     * uses the same last-state rule as ProfileSyncWork, but Success carries no output data.
     */
    class UserInfoSyncWork(appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {

        override suspend fun doWork(): Result {
            var result: Result = Result.failure()
            try {
                // Malformed JSON throws here and is caught below, so the worker returns failure.
                val info = inputData.getString("USER_INFO_JSON")?.let {
                    json.decodeFromString(LoginUserInfo.serializer(), it)
                }
                if (info != null) {
                    channelFlow<DownloadState<Any?>> {
                        UserInfoSyncJob(info)
                    }.collect { state ->
                        result = when (state) {
                            is DownloadState.Success -> Result.success()
                            DownloadState.NetworkError, DownloadState.ServerError -> Result.retry()
                            else -> Result.failure()
                        }
                    }
                }
            } catch (e: Exception) {
                Timber.d(e.stackTraceToString())
            }
            return result
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            return ForegroundInfo(101, mapSyncNotification)
        }
    }

    /**
     * The out variance lets the Nothing-typed states be used as a DownloadState of any type, for
     * example in a sink typed DownloadState<Nothing> or a flow of ProfileUploadResponse.
     */
    sealed class DownloadState<out T> {
        data class Downloading(val progress: Int) : DownloadState<Nothing>()
        /**
         * file is nullable because some successful jobs produce no file.
         */
        data class Success<T>(val data: T, val file: File?) : DownloadState<T>()
        data class Failed(val error: Error) : DownloadState<Nothing>()
        data object NetworkError : DownloadState<Nothing>()
        data object ServerError : DownloadState<Nothing>()
        data object RequestError : DownloadState<Nothing>()
        data object ResponseError : DownloadState<Nothing>()
        data object GpsError : DownloadState<Nothing>()
    }

    /**
     * Holds the values carried by appScope, which starts at Idle.
     */
    sealed class SyncState {
        data object Idle : SyncState()
        data object Ready : SyncState()
    }
}
