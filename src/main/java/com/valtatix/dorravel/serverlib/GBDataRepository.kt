/*
 * Fronts the remote GbService and GbDeviceService and a local Room cache, so the rest of the app
 * gets typed Results and Flows instead of raw HTTP calls. init must run first: it sets the
 * context, notification, map directory and server flag, then starts the login-status collector and
 * repository setup in the process lifecycle scope. Round records and normevel course info are
 * written through cacheDao whenever a DAO is present, and every cache step is skipped when
 * cacheDao is null. Network failures are mapped to ErrorType inside the sealed AuthResult,
 * SignUpResult and NearbyCoursesResult types. Profile and user-info uploads are handed to
 * WorkManager workers that call back into this object.
 */
package com.valtatix.dorravel.serverlib

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.Notification
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import android.text.format.DateUtils
import androidx.compose.ui.text.intl.Locale
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.facebook.AccessToken
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.calvoto.fyardage.support.ServerSetting
import com.valtatix.dorravel.CountrySyncLambda
import com.valtatix.dorravel.DeleteClubNormevelFiles
import com.valtatix.dorravel.UpdateSyncInfoLambda
import com.valtatix.dorravel.clearLoginState
import com.valtatix.dorravel.serverlib.support.datastore.authInfo
import com.valtatix.dorravel.serverlib.support.datastore.syncDataInfo
import com.valtatix.dorravel.GbDeviceServiceProvider
import com.valtatix.dorravel.GbServiceProvider
import com.valtatix.dorravel.JsonDefaultProvider
import com.valtatix.dorravel.LoginStatusCollectingLambda
import com.valtatix.dorravel.RoundMapDirProvider
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.db.CacheRoom
import com.valtatix.dorravel.serverlib.model.diary.RecordDiaryPhotoResponse
import com.valtatix.dorravel.serverlib.model.game.GameRoundInfo
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.player.Player
import com.valtatix.dorravel.serverlib.model.game.player.PlayerSearchResult
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom
import com.valtatix.dorravel.serverlib.model.game.round.scorecard.ScoreCard
import com.valtatix.dorravel.serverlib.model.gbwatch.CourseDataInfo
import com.valtatix.dorravel.serverlib.model.gbwatch.FirmwareInfo
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.general.ResultResponse
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.TelraDexStatusRequest
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import com.valtatix.dorravel.serverlib.model.golfcourse.list.CCInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfoForRoom
import com.valtatix.dorravel.serverlib.model.photoscore.MibeToImage
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import com.valtatix.dorravel.serverlib.model.user.ContactUs
import com.valtatix.dorravel.serverlib.model.user.ProfileUploadResponse
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.valtatix.dorravel.serverlib.model.user.auth.AccountRequest
import com.valtatix.dorravel.serverlib.model.user.auth.ResetPasswordMailResponse
import com.valtatix.dorravel.serverlib.model.user.policy.MarketingPermit
import com.valtatix.dorravel.serverlib.model.user.policy.PushPermit
import com.valtatix.dorravel.serverlib.server.AuthException
import com.valtatix.dorravel.serverlib.server.GbDeviceService
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.dorravel.serverlib.server.LoginStatus
import com.valtatix.dorravel.serverlib.server.SignUpException
import com.valtatix.smartcaddie.serverlib.SCRealm
import io.ktor.client.call.NoTransformationFoundException
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * The object keeps a Context in context for the whole process lifetime, which is what this lint
 * warning flags.
 */
@SuppressLint("StaticFieldLeak")
object GBDataRepository {
    /**
     * UserInfoSyncWork decodes its pending UserInfo JSON with this instance. syncProfileToServer
     * encodes that JSON with the default Json instance, so the two configurations must stay
     * compatible for the field set of UserInfo.
     */
    internal val facebookJson: Json by lazy(JsonDefaultProvider())
    /**
     * Starts at Idle. Status has only the Idle and Ready states.
     */
    internal val statusFlow = MutableStateFlow<Status>(Status.Idle)
    /**
     * Starts at None. getLoginStatusFlow hands out this same mutable instance, so any caller
     * holding it can also write to it.
     */
    internal val loginStatusFlow = MutableStateFlow<LoginStatus>(LoginStatus.None)

    /**
     * Tied to the process lifecycle rather than to any screen. init launches the login collector
     * and the repository setup here, so both outlive individual activities.
     */
    private val processScope: LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * Resolved through ServerSetting.url each time it is read; the getter has no backing field, so
     * nothing is cached.
     */
    val tag get() = ServerSetting.url("https://gds.productservice.example/productapi/")

    /**
     * Set only by init. The value it holds when gbServiceUrl is read picks which base address is
     * returned.
     */
    private var isQA: Boolean = false

    /**
     * Holds the running login-status collector so that a later init can cancel it before launching
     * a new one, leaving at most one collector at a time.
     */
    private var loginStatusJob: Job? = null

    /**
     * Re-evaluated on every read, so a later init that flips isQA changes what subsequent reads
     * return.
     */
    internal val gbServiceUrl: String
        get() = ServerSetting.url(if (isQA) "http://gfs.qaserver.example:8020/api/" else "https://gfs.apiserver.example/api/")

    /**
     * The Lazy object is kept so that methods can call gbServiceLazy.value directly. gbService
     * below delegates to this same Lazy, so both access paths share one service instance.
     */
    private val gbServiceLazy = lazy(GbServiceProvider)
    internal val gbService: GbService by gbServiceLazy
    /**
     * Created on first use by the firmware, course-data and file-download calls. Those calls also
     * need clientId.
     */
    private val gbDeviceServiceLazy = lazy(GbDeviceServiceProvider)

    /**
     * Built on first access by RoundMapDirProvider.
     */
    internal val downloadNormevelMapPath: File by lazy(RoundMapDirProvider())

    /**
     * Resolved lazily from context, so the first use must come after init has assigned context.
     * Only getNearbyCourses reads it.
     */
    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Holds the application context that init assigns. Reading it before init throws
     * UninitializedPropertyAccessException, and getCountries, getRecordList and getNearbyCourses
     * all read it.
     */
    lateinit var context: Context

    /**
     * Shared by every ProfileSyncWork and UserInfoSyncWork as its foreground notification, with id
     * 101.
     */
    lateinit var mapSyncNotification: Notification

    /**
     * deleteNormevelInfo scans the direct children of this directory by name prefix. It must be
     * assigned through init before that call.
     */
    lateinit var mapExtractRootPath: File

    /**
     * Null until assigned. Each cache read or write below uses a null-safe call, so with no DAO
     * the server results pass through uncached and the cache-only getters return null.
     */
    var cacheDao: CacheDao? = null

    /** The signed-in account, set by LoginStatusCollector. */
    var userId: String? = null
    var decaUuid: String? = null

    /**
     * destroy tears down the CacheRoom instances only while this is non-null.
     */
    var deviceToken: String? = null
    /**
     * Required by every GbDeviceService call. The two info getters throw when it is null, and
     * downloadLatestFirmwareData emits a Failed state instead.
     */
    var clientId: String? = null

    var versionInfo: AppConfiguration.VersionInfo? = null
    var adInfo: AppConfiguration.AdInfo? = null

    /**
     * 서버에 골프장 추가 요청
     */
    suspend fun addClub(clubInfo: ClubInfo): Result<RequestClubInfoResponse> = gbService.addClub(clubInfo)

    /**
     * 골프 코스 맵을 서버 데이터를 비교하여 업데이트 여부 확인하고 db에 저장.
     */
    suspend fun checkNormevelUpdate(): Result<Boolean> =
        runCatching {
            // With no DAO there is nothing to compare, so the result is success(false), not a
            // failure.
            val dao = cacheDao ?: return@runCatching false
            // Outer runCatching: a failure reading the local list becomes a failure Result, while
            // any failure from the status call or its processing is turned into success(false) by
            // recoverCatching. A success means the check ran, not that an update was found.
            val localNormevelList =
                dao.getNormevelInfoList().map { it.toNormevelInfo() }
            // Sends the telradexSeq of every cached entry in one request. If the server returns no
            // golfClubsStatus list, the check counts as done (true) and nothing is marked.
            gbService.getTelraDexStatus(TelraDexStatusRequest(localNormevelList.map { it.telradexSeq }))
                .mapCatching { result ->
                    val serverInfoList = result.golfClubsStatus ?: return@mapCatching true

                    // Compares every local entry against every server entry. Example: local seq 7
                    // dated 100 against server seq 7 dated 120 sets isUpdateExist and re-saves the
                    // row. Server dates of 100 or less leave it untouched.
                    localNormevelList.toMutableList().forEach { old ->
                        for (new in serverInfoList) {
                            Timber.d("old.normevelModifyDate ${old.normevelModifyDate}")
                            Timber.d("new.normevelModifyDate ${new.normevelModifyDate}")
                            // Only a strictly newer server modify date for the same telradexSeq
                            // marks an update, and the break stops at the first match for each
                            // local entry.
                            if (old.telradexSeq == new.telradexSeq && old.normevelModifyDate < new.normevelModifyDate) {
                                // apply sets the flag on the local object itself before it is
                                // converted and written back. The write goes through cacheDao
                                // rather than the captured dao.
                                cacheDao?.insertNormevelInfo(old.apply { isUpdateExist = true }
                                    .toNormevelInfoForRoom())
                                break
                            }
                        }
                    }
                    // Reached whether or not any entry was marked.
                    true
                }
                .recoverCatching { false }
                .getOrThrow()
        }

    /**
     * 서버에 라운드 데이터 생성 요청
     */
    suspend fun createRoundRecord(
        gameRoundInfo: GameRoundInfo,
        isScorecard: Boolean = false
    ): Result<Record> {
        // Server errors are returned as-is. Only a successful creation reaches the caching step
        // below.
        val result = gbService.createRoundRecord(gameRoundInfo, isScorecard)

        if (result.isFailure) {
            return result
        } else {
            // Wrapping the cache write in runCatching means a DAO failure turns the whole call
            // into a failure, even though the server has already created the round. A roundSeq of
            // 0 skips caching but still returns the record.
            return runCatching {
                result.getOrThrow().also {
                    // 라운드 번호가 있을 때만 저장.
                    if (it.roundSeq != 0L) cacheDao?.insertRecords(it.toRecordForRoom())
                }
            }
        }
    }

    /**
     * 서버에 임시 유저 계정 생성 요청
     */
    suspend fun createTemporaryPlayer(): Result<Player> = gbService.createTemporaryPlayer()

    /**
     * 서버에 회원탈퇴 요청
     */
    suspend fun deleteAccount(): Result<Boolean> {
        // The server's result flag becomes the returned Boolean. A failure while reading it is
        // captured by mapCatching.
        val result = gbService.deleteAccount()
        return result.mapCatching { it.result }
    }

    suspend fun deleteClub(clubSeq: Long): Result<RequestClubInfoResponse> {
        // Passes the server result through unchanged. No local cache entry is touched.
        return gbServiceLazy.value.deleteClub(clubSeq)
    }

    suspend fun deleteHolePhoto(holePhotoSeq: Long): Result<Boolean> {
        // Returns the server's result flag. A failure is passed through rather than converted to
        // false.
        return gbServiceLazy.value.deleteHolePhoto(holePhotoSeq).mapCatching { it.result }
    }

    suspend fun deleteRecord(record: Record): Result<Boolean> {
        // Delegates with the record's roundSeq and roundMemberSeq. A record not yet saved on the
        // server has roundSeq 0 and yields false.
        return deleteRecord(record.roundSeq, record.roundMemberSeq)
    }

    suspend fun deleteRecord(roundSeq: Long, roundMemberSeq: Long): Result<Boolean> {
        return runCatching {
            // A round without a server sequence is reported as not deleted
            if (roundSeq == 0L)
                return@runCatching false
            // The local record is removed by roundSeq alone, and only when the server reports
            // true. Any service failure becomes success(false), so callers cannot tell a network
            // error from a refusal.
            gbServiceLazy.value.deleteRoundRecord(roundSeq, roundMemberSeq).mapCatching { result ->
                if (result.result)
                    cacheDao?.deleteRecord(roundSeq)
                result.result
            }.recoverCatching { false }.getOrThrow()
        }
    }

    suspend fun deleteNormevelInfo(telradexSeq: Long, deleteCache: Boolean): Result<Unit> = runCatching {
        if (deleteCache) {
            // A missing row, a null clubId or a blank clubId skips file removal. Otherwise every
            // entry whose name begins with the clubId goes: directories recursively, plain files
            // singly. If the directory cannot be listed, listFiles returns null and nothing is
            // removed.
            cacheDao?.loadNormevelInfo(telradexSeq)?.clubId.let { it?.ifBlank { null } }?.let { courseId ->
                mapExtractRootPath.listFiles()?.filter { it.name.startsWith(courseId) }?.forEach {
                    when {
                        it.isDirectory -> it.deleteRecursively()
                        it.isFile -> it.delete()
                    }
                }
            }
        }
        // The cached normevel row is deleted whatever deleteCache says; the flag governs only the
        // extracted files.
        cacheDao?.deleteNormevelInfo(telradexSeq)
    }

    fun destroy() {
        // With deviceToken null this does nothing.
        if (deviceToken != null)
            CacheRoom.destroyInstances()
    }

    suspend fun downloadAndExtractNormevelMapFile(mapZipFilePath: String, holeCount: Int): Flow<DownloadResult> {
        // Nothing runs until the Flow is collected. Each collector starts its own
        // normevelMapProducer with the given zip path and hole count.
        return callbackFlow { normevelMapProducer(mapZipFilePath, holeCount) }
    }

    suspend fun downloadLatestFirmwareData(
        productSerial: String,
        currentFirmwareVersion: String
    ): Flow<FileDownloadState> {
        // With a clientId, the device service's download Flow is returned unchanged.
        return clientId?.let {
            gbDeviceServiceLazy.value.downloadLatestFirmwareData(
                it,
                GbDeviceService.ProductType.GBWatch,
                productSerial,
                currentFirmwareVersion
            )
        } ?: flow {
            // Without a clientId, a Flow that emits one Failed state and then completes is
            // returned in place of the download.
            emit(FileDownloadState.Failed(Exception("Appliction we're not initialised")))
        }
    }

    suspend fun getCountries(): Result<List<Country>> {
        return runCatching {
            // Reads the first stored value of the sync DataStore. With no stored time the default
            // 0 fails the freshness test, so the server is queried.
            val lastUpdateTime = context.syncDataInfo.data.firstOrNull()?.countryDataLastSyncTime ?: 0L
            // The cache is used only when it is non-empty and the last sync is under four weeks
            // old. Example: synced 10 days ago returns the cache; synced 30 days ago goes to the
            // server. A server failure is rethrown by getOrThrow and becomes a failure Result.
            cacheDao?.getCountries()?.takeIf { it.isNotEmpty() && lastUpdateTime > System.currentTimeMillis() - DateUtils.WEEK_IN_MILLIS * 4  }
                ?:gbServiceLazy.value.getCountries(false).getOrThrow().also {
                // The cache refresh runs in its own scope, so the fetched list is returned without
                // waiting for it. Rows are replaced by countryCode, and the sync time is stamped
                // afterwards.
                CoroutineScope(Dispatchers.IO).launch(block = CountrySyncLambda(it))
            }
        }
    }

    suspend fun getCourses(countryCode: String): Result<List<CCInfo>> {
        // A direct pass-through of the service result for the country. No caching is involved.
        return gbServiceLazy.value.getGolfClubsWithCountry(
            countryCode,
            true
        )
    }

    suspend fun getCoursesWithStates(
        countryCode: String,
        stateCode: String
    ): Result<List<CCInfo>> {
        // A null golfclubs field becomes an empty list. A service failure is passed on as that
        // same failure.
        return gbServiceLazy.value.getGolfClubsWithState(
            countryCode,
            stateCode,
            true
        ).fold(onSuccess = {
            runCatching { it.golfclubs }.map { courses ->
                courses ?: emptyList()
            }
        }, onFailure = { Result.failure(it) })
    }

    suspend fun getGbWatchCourseDataInfoList(
        productSerial: String,
        currentFirmwareVersion: String,
        ccIdList: List<Int>
    ): Result<List<CourseDataInfo>> {
        // Called without a clientId, this throws a plain Exception out of the function rather than
        // returning a failure Result, so callers must have set clientId first.
        val clientId = this.clientId ?: throw Exception()
        val productType = GbDeviceService.ProductType.GBWatch
        return gbDeviceServiceLazy.value.getCourseDataInfoList(
            clientId,
            productType,
            productSerial,
            currentFirmwareVersion,
            ccIdList
        )
    }

    suspend fun getLatestGbWatchFirmwareInfo(
        productSerial: String,
        currentFirmwareVersion: String
    ): Result<FirmwareInfo> {
        val clientId = this.clientId ?: throw Exception()
        val productType = GbDeviceService.ProductType.GBWatch
        // Only the first entry of data is returned. An empty list throws inside runCatching and
        // becomes a failure.
        return gbDeviceServiceLazy.value.getLatestFirmwareInfo(
            clientId,
            productType,
            productSerial,
            currentFirmwareVersion
        ).fold(onSuccess = {
            runCatching { it.data.getOrNull(index = 0) ?: throw Exception() }
        }, onFailure = { Result.failure(it) })
    }

    /**
     * Returns the backing MutableStateFlow itself, not a read-only view.
     */
    fun getLoginStatusFlow(): MutableStateFlow<LoginStatus> {
        return loginStatusFlow
    }

    /**
     * Asks the device for a location only when none was passed in, a fine or coarse permission is
     * granted (0 is PERMISSION_GRANTED) and location services are on. Otherwise the given location
     * is used as it is.
     */
    @SuppressLint("MissingPermission")
    suspend fun getNearbyCourses(location: Location? = null): Result<NearbyCoursesResult<List<GolfCourseItem>>> {
        return runCatching {
            var nowLocation = location
            // A fresh single-thread executor is created on every call to receive the location
            // callback. It is shut down once the wait ends.
            val executorService: ExecutorService = Executors.newSingleThreadExecutor()
            // Without a given location, ask the device for its current one (up to 60 seconds).
            if (nowLocation == null && (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == 0 || ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ) == 0) && LocationManagerCompat.isLocationEnabled(locationManager)
            ) {
                // The signal is kept outside the callback so that cancelling the coroutine,
                // including the 60-second timeout, also cancels the pending location request.
                var cancellationSignal: CancellationSignal? = null
                // A timeout leaves nowLocation null, the same as a callback that delivered no fix.
                // Both lead to GpsUnavailable.
                nowLocation = withTimeoutOrNull(60000L) {
                    suspendCancellableCoroutine<Location?> { continuation ->
                        val signal = CancellationSignal()
                        cancellationSignal = signal
                        continuation.invokeOnCancellation { cancellationSignal?.cancel() }
                        // Fine permission selects the GPS provider; coarse-only selects the
                        // network provider.
                        LocationManagerCompat.getCurrentLocation(
                            locationManager,
                            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER,
                            signal,
                            executorService
                        ) { current -> continuation.resume(current) }
                    }
                }
            }
            executorService.shutdown()
            // No location after all that returns GpsUnavailable as a success, not as a failure.
            val resolvedLocation = nowLocation ?: return@runCatching NearbyCoursesResult.GpsUnavailable
            // Failures are turned into a successful Error result below, so the returned Result
            // fails only if the mapping itself throws.
            gbServiceLazy.value.getNearbyCourses(resolvedLocation.latitude, resolvedLocation.longitude, 30, 30)
                .mapCatching<NearbyCoursesResult<List<GolfCourseItem>>, List<GolfCourseItem>> { items ->
                    NearbyCoursesResult.Success(items)
                }.recoverCatching { e ->
                    val cause = e.cause ?: e
                    // Classifies by the wrapped cause, or by e itself when nothing wraps it. Ktor's
                    // ClientRequestException covers 4xx responses and ServerResponseException
                    // covers 5xx; a response that cannot be parsed also counts as a server error.
                    val ret = when {
                        cause is ClientRequestException -> {
                            ErrorType.ClientError
                        }
                        cause is ServerResponseException || cause is SerializationException -> {
                            ErrorType.ServerError
                        }
                        else -> {
                            ErrorType.NetworkError
                        }
                    }
                    NearbyCoursesResult.Error(ret)
                }.getOrThrow()
        }
    }

    /**
     * Read from the service on every access.
     */
    val nickImagePath: String
        get() {
            return gbServiceLazy.value.getNickImagePath()
        }

    suspend fun getNoSyncedRecordList(): List<Record>? {
        // Returns null when there is no DAO, and an empty list when the DAO has no unsynced
        // records.
        return cacheDao?.getNoSyncedRecordList()?.map(RecordForRoom::toRecord)
    }

    val photoScoreImagePath: String
        get() {
            return gbServiceLazy.value.getPhotoScoreImagePath()
        }

    suspend fun getPurchases(): Result<List<PurchaseResponse>> {
        return gbServiceLazy.value.getPurchases()
    }

    suspend fun getRecentRecords(count: Int): List<Record>? {
        // Keeps only fully completed rounds, in DAO order, then caps at count. Example: 5
        // completed rounds with count 3 returns the first 3; count 10 returns all 5. No completed
        // rounds returns null rather than an empty list.
        return cacheDao?.getRecordList()?.map(transform = RecordForRoom::toRecord)
            ?.filter(predicate = Record::isAllRoundCompleted)
            ?.takeIf(List<Record>::isNotEmpty)
            ?.let { it.subList(0, min(count, it.size)) }
    }

    suspend fun getRecord(roundSeq: Long): Record? {
        // Null both when there is no DAO and when no row has that roundSeq.
        return cacheDao?.getRecord(roundSeq)?.toRecord()
    }

    fun getRecordFlow(roundSeq: Long): Flow<Record>? {
        // Each emission of the DAO flow is converted to a Record. Returns null without a DAO.
        return cacheDao?.getRecordFlow(roundSeq)?.map { it.toRecord() }
    }

    // Fetches records changed since the last sync, caches them locally and returns the cached list;
    // falls back to the local cache when the server response cannot be parsed.
    suspend fun getRecordList(
        useCache: Boolean = true
    ): Result<List<Record>> {
        return runCatching {
            // Takes the first value of the auth DataStore. The sync time is keyed by this user id.
            val loginUserId = context.authInfo.data.firstOrNull()?.loginUserId
            // A full fetch from time 0 happens when useCache is false, no user is logged in, or
            // that user has no stored sync time. Otherwise only records modified since the stored
            // time are requested.
            val syncInfo =
                if (useCache && loginUserId != null) context.syncDataInfo.data.firstOrNull()?.recordDataLastSyncTimeMap?.get(
                    loginUserId
                ) ?: 0L else 0L

            // Asks for up to 10000 records in a single page.
            gbServiceLazy.value.getRoundRecordList(
                modifyDate = syncInfo,
                size = 10000,
            ).mapCatching { record ->
                cacheDao?.let { cacheDao ->
                    if (useCache) {
                        Timber.d("record list size ${record.size}")

                        // Records flagged as deleted are not inserted. Live ones are inserted
                        // oldest round date first.
                        val aliveRecord =
                            record.filter { it.isDelete == 0 }.sortedBy { it.roundDate }
                                .map { it.toRecordForRoom() }
                        Timber.d("record list size aliveRecord ${aliveRecord.size}")
                        cacheDao.insertRecords(*aliveRecord.toTypedArray())

                        cacheDao.deleteUnusedRecords()
                        cacheDao.deletePhotoScoreTempRecords()

                        // Deleted records also count toward the new sync time, and a null
                        // modifyDate counts as 0. Example: dates 100, null and 250 store 250 for
                        // the user. An empty response leaves the stored time unchanged.
                        record.maxOfOrNull { it.modifyDate ?: 0L }?.let { maxModDate ->
                            CoroutineScope(Dispatchers.IO).launch(
                                block = UpdateSyncInfoLambda(
                                    syncId = loginUserId,
                                    syncTime = maxModDate
                                )
                            )
                        }

                        // Returns the whole cached list, not just the records fetched in this
                        // call.
                        cacheDao.getRecordList().map { it.toRecord() }

                    } else {
                        // With caching off, only the live records from this response are returned,
                        // unsorted.
                        record.filter { it.isDelete == 0 }
                    }

                } ?: run {
                    record.filter { it.isDelete == 0 }
                }

            }.recoverCatching {
                // Only a NoTransformationFoundException falls back to the cached list, or to an
                // empty list without a DAO. Every other failure is rethrown and ends up as the
                // failure Result.
                when (it) {
                    is NoTransformationFoundException -> {
                        cacheDao?.let { cacheDao ->
                            cacheDao.getRecordList().map { it.toRecord() }
                        } ?: listOf()
                    }

                    else -> throw it
                }

            }.getOrThrow()

        }


    }

    /**
     * Read from the service on every access.
     */
    val scoreThumbnailPath: String get() = gbServiceLazy.value.getScoreThumbnailPath()

    val scoreImagePath: String get() = gbServiceLazy.value.getScoreImagePath()

    suspend fun getStates(countryCode: String): Result<List<State>> {
        // Passes the service result through unchanged. There is no caching as in getCountries.
        return gbServiceLazy.value.getStates(countryCode, true)
    }

    fun init(application: Application, mapSyncNotification: Notification, mapExtractRootPath: File, isQA: Boolean) {
        // Assigned first because the lazy locationManager and the DataStore reads depend on it.
        context = application.applicationContext

        this.mapSyncNotification = mapSyncNotification
        this.mapExtractRootPath = mapExtractRootPath
        this.isQA = isQA

        // 로그인 상태 변경 감지 (one collector: init runs again when the server setting changes)
        loginStatusJob?.cancel()
        // The collector is launched before initRepository and neither is awaited, so init returns
        // before either has done any work.
        loginStatusJob = processScope.launch(block = LoginStatusCollectingLambda())

        processScope.launch { initRepository() }
    }

    suspend fun requestPhotoScore(photoScore: PhotoScore): Result<ScoreCard> {
        val gbService = gbServiceLazy.value

        // Passes the service result back unchanged. No local record is written.
        val result = gbService.requestPhotoScore(photoScore)

        return result
    }

    suspend fun getRemoteFileData(url: String): Flow<FileDownloadState> {
        // The device service's download Flow is returned as-is. Unlike the firmware calls, no
        // clientId is needed.
        return gbDeviceServiceLazy.value.downloadFileData(url)
    }

    suspend fun modifyClub(clubInfo: ClubInfo): Result<RequestClubInfoResponse> {
        // Passes the server response through. Unlike createRoundRecord, nothing is cached.
        val result = gbServiceLazy.value.modifyClub(clubInfo)

        return result
    }

    suspend fun registrationContactUs(title: String, comment: String): Result<Boolean> {
        // The title and comment are wrapped in ContactUs, and the server's result flag is
        // returned.
        return gbServiceLazy.value
            .registrationContactUs(ContactUs(title, comment))
            .mapCatching { it.result }
    }

    suspend fun getNormevelInfo(
        telradexSeq: Long,
        normevelModifyDate: Long? = null,
        useForcedUpdate: Boolean = false,
        isUserDownload: Boolean = false
    ): Result<NormevelInfo> = runCatching {
        // The stored row is loaded in every case, but it counts as a usable cached copy only when
        // isUserDownload is true. Otherwise the info is always fetched from the server.
        val savedNormevelInfoForRoom = cacheDao?.loadNormevelInfo(telradexSeq)
        val savedNormevelInfo =
                    savedNormevelInfoForRoom?.takeIf { isUserDownload }?.toNormevelInfo()

        // The cache wins only when not forced, a usable copy exists, and either no date was
        // requested or the cached date is at least the requested one. Example: cached 200,
        // requested 150 uses the cache; requested 250 fetches.
        if (!useForcedUpdate
                    && (normevelModifyDate == null || (savedNormevelInfo?.normevelModifyDate
                ?: 0L) >= normevelModifyDate)
                    && savedNormevelInfo                    != null
                ) {
            // Save again, keeping the user download status
            cacheDao?.insertNormevelInfo(
                savedNormevelInfo.toNormevelInfoForRoom().copy(
                    isUserDownloaded = savedNormevelInfoForRoom == null || savedNormevelInfoForRoom.isUserDownloaded
                )
            )

            // Reaching here means both the stored row and the usable copy exist, so the re-save
            // keeps the row's existing isUserDownloaded flag.
            return@runCatching savedNormevelInfo
        } else {
            // A service failure is rethrown by getOrThrow and becomes the failure Result. Nothing
            // is written to the cache in that case.
            return@runCatching gbServiceLazy
                        .value
                        .getNormevelInfo(telradexSeq)
                        .onSuccess {
                            // A row that is, or was ever, user-downloaded is stored in full form;
                            // anything else is stored in cache form. isUpdateExist is cleared
                            // either way, since this is now the server's latest copy.
                            Timber.d("getNormevelInfo normevelModifyDate : ${it.normevelModifyDate}")
                            // Save the fetched normevel info
                            cacheDao?.insertNormevelInfo(
                                (if (isUserDownload || savedNormevelInfoForRoom?.isUserDownloaded == true) it.toNormevelInfoForRoom() else it.toNormevelInfoCacheForRoom()).copy(
                                    isUpdateExist = false
                                )
                            )

                        }
                        .map {
                            // File deletion runs in its own IO scope and is not awaited, so the
                            // returned NormevelInfo does not depend on whether it finishes or
                            // fails.
                            CoroutineScope(Dispatchers.IO).launch(
                                block = DeleteClubNormevelFiles(
                                            info = it,
                                            fromTime = telradexSeq,
                                            toTime = it.normevelModifyDate,
                                            repository = this@GBDataRepository
                                        )
                            )
                            // DeleteClubNormevelFiles is given telradexSeq as fromTime and the
                            // fetched modify date as toTime.
                            it
                        }
                        .getOrThrow()
        }
    }

    suspend fun getNormevelInfoListFlow(): Flow<List<NormevelInfo>>? {
        // Moves every entry from the old Realm store into Room on each call, then empties that
        // store.
        val downloadedYardages = SCRealm.getDownloadedYardages()
        Timber.d("getNormevelInfo ${downloadedYardages?.size}")

        // Move normevel info from the old Realm store into Room
        downloadedYardages?.forEach { info ->
            Timber.d("oldNormevelInfo ${info.ccid}")
            cacheDao?.let { dao ->
                val newNormevelInfo = info.toNewNormevelInfo()
                // Conversion happens before this reset, so only the old Realm object's date is
                // zeroed. The Room row keeps the converted value.
                info.normevelModifyDate = 0L
                dao.insertNormevelInfo(newNormevelInfo.toNormevelInfoForRoom())
            }
        }
        // Runs whether or not a DAO received the entries. Without a DAO, the Realm entries are
        // removed without being copied.
        SCRealm.removeAllYardages()

        // Returns null without a DAO. Otherwise the DAO flow is mapped through
        // NormevelInfoListFlowMap.
        return cacheDao?.getNormevelInfoListFlow()?.let { NormevelInfoListFlowMap(it) }
    }

    /**
     * A new mapped flow is built on every read of this property. It is null while there is no DAO.
     */
    val recordListFlow: Flow<List<Record>>?
        get() = cacheDao?.getRecordListFlow()?.let { RecordListFlowMap(it) }

    /**
     * 비밀번호 재설정 메일을 발송
     */
    suspend fun resetPasswordMail(email : String) : Result<ResetPasswordMailResponse>{
        // Sends the device's current language along with the email.
        return gbService.resetPasswordMail(email, Locale.current.language)
    }

    suspend fun searchCoursesByKeyword(keyword: String): Result<List<CCInfo>> {
        // Asks for the first 50 matches only. A null golfClubs list becomes an empty list.
        return gbService.searchCoursesByKeyword(keyword, 0, 50).mapCatching {
            it.golfClubs ?: listOf()
        }
    }

    suspend fun searchPlayer(keyword: String, page: Int, size: Int) : Result<PlayerSearchResult> {
        // A direct pass-through; paging is left to the caller.
        return gbService.searchPlayer(keyword, page, size)
    }

    /**
     * 마케팅 메일 수신 동의 여부 저장
     */
    suspend fun setMarketingPermit(isPermitted : Boolean) : Result<Boolean> = gbService.setMarketingPermit(
        MarketingPermit(marketingPermitYN = if (isPermitted) "Y" else "N", usrId = userId)
    ).mapCatching { result ->
        result.result
    }

    /**
     * 메시지 권한 수락 여부 저장 호출
     */
    suspend fun setPushPermit(isPermitted : Boolean) : Result<Boolean> = gbService.setPushPermit(
        PushPermit(
            permitYn = if (isPermitted) 1 else 0,
            pushType = 1,
            usrId = userId
        )
    ).mapCatching {
        // The server's result flag becomes the returned Boolean. userId may still be null when
        // this is called.
        it.result
    }

    suspend fun setUserInfo(userInfo: UserInfo) : Result<Boolean>{
        // UserInfoSyncWork uses this call, and a failure here makes it retry.
        return gbService.updateUserInfo(userInfo).mapCatching {
            it.result
        }
    }

    suspend fun signInEmail(email : String, password : String) : Result<AuthResult> {
        // Provider code 0 marks an email and password login.
        return gbService.accountAuthentication(AccountRequest(
            userId = email,
            oauthProvider = 0,
            password = password
        )
        ).mapCatching {
            // The server's UserInfo is wrapped as returned, unlike the OAuth paths, which
            // overwrite usrId.
            AuthResult.Success(it)
        }.recoverCatching {
            // Failures are classified by their cause, or by the thrown exception itself when it has
            // none. An exception that matches nothing is reported as NetworkError. After
            // recovery the Result is a success carrying an AuthResult.
            when (it.cause ?: it) {
                is AuthException.AuthorizationFailedException -> AuthResult.AuthorizationFailed
                is AuthException.ExceedAuthorizationCountException -> AuthResult.ExceedAuthorizationCount
                is ClientRequestException -> AuthResult.Error(errorType = ErrorType.ClientError)
                is ServerResponseException -> AuthResult.Error(errorType = ErrorType.ServerError)
                is SerializationException -> AuthResult.Error(errorType = ErrorType.ServerError)
                else -> AuthResult.Error(errorType = ErrorType.NetworkError)
            }
        }
    }

    suspend fun signInFacebook(email : String, accessToken : AccessToken) : Result<AuthResult> {
        // Provider code 2 is sent with the Facebook access token as the key.
        return gbService.accountAuthenticationOAuth(AccountRequest(
            userId = email,
            oauthProvider = 2,
            oauthKey = accessToken.token
        )
        ).mapCatching {
            // usrId is replaced with the email passed in, whatever the server returned.
            AuthResult.Success(it.copy(usrId = email))
        }.recoverCatching {
            // The same classification as signInEmail: auth exceptions map to their own results,
            // 4xx to ClientError, 5xx and parse errors to ServerError, and anything else to
            // NetworkError.
            when (it.cause ?: it) {
                is AuthException.AuthorizationFailedException -> AuthResult.AuthorizationFailed
                is AuthException.ExceedAuthorizationCountException -> AuthResult.ExceedAuthorizationCount
                is ClientRequestException -> AuthResult.Error(errorType = ErrorType.ClientError)
                is ServerResponseException -> AuthResult.Error(errorType = ErrorType.ServerError)
                is SerializationException -> AuthResult.Error(errorType = ErrorType.ServerError)
                else -> AuthResult.Error(errorType = ErrorType.NetworkError)
            }
        }
    }

    suspend fun signInGoogle(credential: GoogleIdTokenCredential) : Result<AuthResult>{
        // Provider code 3 is sent, and the credential's id serves as both the user id and the
        // stored usrId.
        return gbService.accountAuthenticationOAuth(AccountRequest(
            userId = credential.id,
            oauthProvider = 3,
            oauthKey = credential.idToken
        )
        ).mapCatching {
            AuthResult.Success(it.copy(usrId = credential.id))
        }.recoverCatching {
            when (it.cause ?: it) {
                is AuthException.AuthorizationFailedException -> AuthResult.AuthorizationFailed
                is AuthException.ExceedAuthorizationCountException -> AuthResult.ExceedAuthorizationCount
                is ClientRequestException -> AuthResult.Error(errorType = ErrorType.ClientError)
                is ServerResponseException -> AuthResult.Error(errorType = ErrorType.ServerError)
                is SerializationException -> AuthResult.Error(errorType = ErrorType.ServerError)
                else -> AuthResult.Error(errorType = ErrorType.NetworkError)
            }
        }
    }

    fun signOut(){
        // Returns immediately. The login state is cleared later on an IO scope that nothing holds.
        CoroutineScope(Dispatchers.IO).launch {
            clearLoginState()
        }
    }

    /**
     * The sign-in methods return their classified failures as success values of this type, so
     * callers branch on the subtype rather than on Result failure.
     */
    sealed class AuthResult {
        data class Success(val userInfo: UserInfo) : AuthResult()
        data object AuthorizationFailed : AuthResult()
        data object ExceedAuthorizationCount : AuthResult()
        data class Error(val errorType: ErrorType) : AuthResult()
    }

    sealed class DownloadResult {
        /**
         * Carries a plain Int progress; this type does not limit its range.
         */
        data class Progress(val progress: Int) : DownloadResult()
        data object Success : DownloadResult()
        data class Error(val errorType: ErrorType) : DownloadResult()
    }

    suspend fun signUpEmail(
        email: String,
        password: String,
    ): Result<SignUpResult> {
        // Both agreement flags are sent as accepted
        val request = AccountRequest(email, password, null, null, "Y", "Y")
        // The returned usrId is overwritten with the email used to sign up.
        return gbServiceLazy.value.createAccount(request)
            .mapCatching<SignUpResult, UserInfo> { userInfo ->
                SignUpResult.Success(userInfo.copy(usrId = email))
            }
            .recoverCatching { e ->
                // A wrapped failure is decided by its cause, an unwrapped one by itself
                when (e.cause ?: e) {
                    is SignUpException.SignUpFailedException -> SignUpResult.SignUpFailed
                    is SignUpException.InvalidEmailException -> SignUpResult.InvalidEmail
                    is SignUpException.EmailExistsException -> SignUpResult.EmailExists
                    is ClientRequestException -> SignUpResult.Error(ErrorType.ClientError)
                    is ServerResponseException, is SerializationException -> SignUpResult.Error(ErrorType.ServerError)
                    else -> SignUpResult.Error(ErrorType.NetworkError)
                }
            }
    }

    /**
     * Builds zero, one or two independent work requests and enqueues them together without
     * chaining, so the profile image and the user info may upload in any order.
     */
    fun syncProfileToServer(
        appContext: Context,
        profileImagePath: String?,
        userInfo: UserInfo?,
    ) {
        val workRequests = ArrayList<OneTimeWorkRequest>()
        if (profileImagePath != null) {
            // Linear backoff starting at 10 seconds: retry n waits about 10 s times n. When the
            // expedited quota is used up, the request runs as ordinary work.
            val builder = OneTimeWorkRequest.Builder(ProfileSyncWork::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            // The worker reads its path from PROFILE_IMAGE_PATH, so both sides must use the same
            // key.
            workRequests.add(builder.setInputData(workDataOf("PROFILE_IMAGE_PATH" to profileImagePath)).build())
        }
        if (userInfo != null) {
            val builder = OneTimeWorkRequest.Builder(UserInfoSyncWork::class.java)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 10000L, TimeUnit.MILLISECONDS)
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
            // The worker decodes USER_INFO_JSON with facebookJson, while it is encoded here with
            // the default Json.
            workRequests.add(builder.setInputData(workDataOf("USER_INFO_JSON" to Json.encodeToString(userInfo))).build())
        }
        WorkManager.getInstance(appContext).enqueue(workRequests)
    }

    suspend fun syncRecord(
        record: Record,
        isScorecard: Boolean,
    ): Result<Record> {
        // The server response is returned, but the record passed in is what gets cached.
        val result = gbServiceLazy.value.saveRoundRecordAndResp(record, isScorecard)
        return result.mapCatching { recordResponse ->
            // Only records the server accepted are cached locally
            if (recordResponse.roundSeq != 0L) {
                cacheDao?.insertRecords(record.toRecordForRoom())
            }
            recordResponse
        }
    }

    suspend fun uploadHolePhoto(
        holeNo: Int,
        memberSeq: Long,
        holePhoto: File,
    ): Result<RecordDiaryPhotoResponse> {
        // Passes the upload result through unchanged. Nothing is written to the local cache.
        return gbServiceLazy.value.uploadHolePhoto(holeNo, memberSeq, holePhoto)
    }

    suspend fun uploadPhotoScoreImage(photoFile: File): Result<MibeToImage> {
        // Passes the upload result through unchanged.
        return gbServiceLazy.value.uploadPhotoScoreImage(photoFile)
    }

    suspend fun uploadProfileImage(profileImage: File): Result<ProfileUploadResponse> {
        val result = gbServiceLazy.value.uploadProfile(profileImage)
        // An identity map. The Result passes through as it came.
        return result.mapCatching { it }
    }

    sealed class Status {
        data object Idle : Status()
        data object Ready : Status()
    }

    sealed class SignUpResult {
        data class Success(val userInfo: UserInfo) : SignUpResult()
        data object SignUpFailed : SignUpResult()
        data object EmailExists : SignUpResult()
        data object InvalidEmail : SignUpResult()
        data class Error(val errorType: ErrorType) : SignUpResult()
    }

    sealed class NearbyCoursesResult<out T> {
        /**
         * file defaults to null; getNearbyCourses builds Success with items only.
         */
        data class Success<T>(val data: T, val file: File? = null) : NearbyCoursesResult<T>()
        data class Error(val errorType: ErrorType) : NearbyCoursesResult<Nothing>()
        data object GpsUnavailable : NearbyCoursesResult<Nothing>()
    }

    /**
     * Shared by the sign-in, sign-up, download and nearby-course results. 4xx maps to ClientError,
     * 5xx and parse errors to ServerError, and anything else to NetworkError.
     */
    sealed class ErrorType {
        data object NetworkError : ErrorType()
        data object ServerError : ErrorType()
        data object ClientError : ErrorType()
    }

    /**
     * Uploads the image at PROFILE_IMAGE_PATH. On success it outputs UPLOAD_PATH and UPLOAD_URL
     * from the response.
     */
    class ProfileSyncWork(appContext: Context, workerParams: WorkerParameters)
        : CoroutineWorker(appContext, workerParams) {

        override suspend fun doWork(): ListenableWorker.Result {
            try {
                val imagePathString = inputData.getString("PROFILE_IMAGE_PATH")
                // A missing path fails the work outright, with no retry.
                val imagePath = imagePathString?.let { File(imagePathString) } ?: return Result.failure()
                // A failed upload, or a failure while building the output data, asks for a retry
                return uploadProfileImage(imagePath).mapCatching {
                    Result.success(workDataOf(
                        "UPLOAD_PATH" to it.result,
                        "UPLOAD_URL" to it.fullResult
                    ))
                }.recoverCatching { Result.retry() }.getOrThrow()

            } catch (e: Exception) {
                Timber.d(e.stackTraceToString())
            }
            // Reached only when an exception was caught. The work then fails without a retry.
            return Result.failure()
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            // Uses notification id 101, the same as UserInfoSyncWork, so both share one
            // notification slot. This foreground info is needed when the expedited request runs as
            // a foreground service.
            return ForegroundInfo(101, mapSyncNotification)
        }
    }

    class UserInfoSyncWork(
        appContext: Context,
        workerParams: WorkerParameters,
    ) : CoroutineWorker(appContext, workerParams) {

        override suspend fun doWork(): Result {
            return try {
                val userInfoJson = inputData.getString("USER_INFO_JSON")
                val pendingUserInfo = userInfoJson?.let {
                    // Decoded with facebookJson. A malformed payload throws here and the work
                    // fails without a retry.
                    facebookJson.decodeFromString<UserInfo>(it)
                }
                if (pendingUserInfo != null) {
                    // A server failure asks WorkManager to retry with the linear backoff set in
                    // syncProfileToServer.
                    setUserInfo(pendingUserInfo).fold(
                        onSuccess = { Result.success() },
                        onFailure = { Result.retry() }
                    )
                } else {
                    // A missing payload fails the work outright.
                    Result.failure()
                }
            } catch (ex: Exception) {
                Timber.d(ex.stackTraceToString())
                Result.failure()
            }
        }

        override suspend fun getForegroundInfo(): ForegroundInfo {
            // Uses the same id 101 notification as ProfileSyncWork.
            return ForegroundInfo(101, mapSyncNotification)
        }
    }
}
