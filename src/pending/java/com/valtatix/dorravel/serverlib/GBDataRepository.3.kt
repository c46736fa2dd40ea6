package com.valtatix.dorravel.serverlib

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom
import com.valtatix.dorravel.serverlib.model.gbwatch.CourseDataInfo
import com.valtatix.dorravel.serverlib.model.gbwatch.FirmwareInfo
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.list.CCInfo
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse
import com.valtatix.dorravel.serverlib.server.GbDeviceService
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.dorravel.serverlib.server.LoginStatus
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.ServerResponseException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.serialization.SerializationException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.coroutines.resume
import kotlin.math.min

/**
 * Holds the Context and services as shared state; the lateinit fields must be assigned before any
 * member that reads them, or access throws UninitializedPropertyAccessException.
 */
@SuppressLint("StaticFieldLeak")
object GBDataRepository {

    /**
     * Lazy so that context is only read on first use, after it has been assigned.
     */
    private val locationManager by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    private lateinit var tag: String

    lateinit var context: Context

    private lateinit var gbServiceLazy: Lazy<GbService>

    private lateinit var gbDeviceServiceLazy: Lazy<GbDeviceService>

    private lateinit var loginStatusFlow: MutableStateFlow<LoginStatus>

    var versionInfo: AppConfiguration.VersionInfo? = null

    var adInfo: AppConfiguration.AdInfo? = null

    var cacheDao: CacheDao? = null

    var clientId: String? = null

    suspend fun getCourses(countryCode: String): Result<List<CCInfo>> {
        return gbServiceLazy.value.getGolfClubsWithCountry(
            countryCode,
            true
        )
    }

    suspend fun getCoursesWithStates(
        countryCode: String,
        stateCode: String
    ): Result<List<CCInfo>> {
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
        // Throws outside the Result when clientId has not been set, so callers see an exception
        // rather than a failure.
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
        return gbDeviceServiceLazy.value.getLatestFirmwareInfo(
            clientId,
            productType,
            productSerial,
            currentFirmwareVersion
        ).fold(onSuccess = {
            runCatching { it.data.getOrNull(index = 0) ?: throw Exception() }.map { info ->
                info
            }
        }, onFailure = { Result.failure(it) })
    }

    fun getLoginStatusFlow(): MutableStateFlow<LoginStatus> {
        return loginStatusFlow
    }

    @SuppressLint("MissingPermission")
    suspend fun getNearbyCourses(location: Location?): Result<NearbyCoursesResult<List<GolfCourseItem>>> {
        return runCatching {
            var nowLocation = location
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
                var cancellationSignal: CancellationSignal? = null
                nowLocation = withTimeoutOrNull(60000L) {
                    suspendCancellableCoroutine<Location?> { continuation ->
                        val signal = CancellationSignal()
                        cancellationSignal = signal
                        // When the 60-second timeout cancels this coroutine, the signal also
                        // cancels the pending location request.
                        continuation.invokeOnCancellation { cancellationSignal?.cancel() }
                        LocationManagerCompat.getCurrentLocation(
                            locationManager,
                            LocationManager.GPS_PROVIDER,
                            signal,
                            executorService
                        ) { current -> continuation.resume(current) }
                    }
                }
            }
            // A missing location (none passed, no permission, location off, timeout or a null fix)
            // is reported as GpsUnavailable, not as a failure.
            val location1 = nowLocation ?: return@runCatching NearbyCoursesResult.GpsUnavailable
            gbServiceLazy.value.getNearbyCourses(location1.latitude, location1.longitude, 30, 30)
                .mapCatching<NearbyCoursesResult<List<GolfCourseItem>>, List<GolfCourseItem>> { items ->
                    NearbyCoursesResult.Success(items)
                }.recoverCatching { e ->
                    val cause = e.cause
                    // Classifies by the wrapped cause, not by e itself. Ktor's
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
                    // Request failures become a successful result carrying Error, so getOrThrow
                    // only throws for errors raised outside this mapping.
                    NearbyCoursesResult.Error(ret)
                }.getOrThrow()
        }
    }

    val nickImagePath: String
        get() {
            return gbServiceLazy.value.getNickImagePath()
        }

    /**
     * Returns null when cacheDao is unset.
     */
    suspend fun getNoSyncedRecordList(): List<Record>? {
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
        // Keeps only completed rounds, in the order the DAO returns them. No completed rounds
        // gives null, not an empty list. count is clamped to the size, so 10 records with count 3
        // gives the first 3. count must not be negative.
        return cacheDao?.getRecordList()?.map(transform = RecordForRoom::toRecord)
            ?.filter(predicate = Record::isAllRoundCompleted)
            ?.takeIf(List<Record>::isNotEmpty)
            ?.let { it.subList(0, min(count, it.size)) }
    }

    suspend fun getRecord(roundSeq: Long): Record? {
        return cacheDao?.getRecord(roundSeq)?.toRecord()
    }

}
