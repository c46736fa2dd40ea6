package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.DateUtils
import com.valtatix.dorravel.LocationManagerInitializer
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.db.CacheRoom
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.model.golfclubrequest.RequestClubInfoResponse
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.server.GbDeviceService
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.dorravel.serverlib.support.datastore.getSyncDataInfo
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * The repository is a process-wide singleton that keeps a Context, so the lint warning about a
 * static Context field is suppressed.
 */
@SuppressLint("StaticFieldLeak")
object GBDataRepository {
    private val locationManager by lazy(LocationManagerInitializer)

    private lateinit var context: Context
    private lateinit var tag: String
    private lateinit var gbServiceLazy: Lazy<GbService>
    private lateinit var gbDeviceServiceLazy: Lazy<GbDeviceService>
    private lateinit var mapExtractRootPath: File
    private lateinit var dataLazy: Lazy<Any>

    private var isInitialized: Boolean = false

    private var clientId: String? = null
    private var deviceToken: String? = null

    private var cacheDao: CacheDao? = null

    var adInfo: AppConfiguration.AdInfo? = null
        private set

    private var versionInfo: AppConfiguration.VersionInfo? = null

    suspend fun deleteClub(clubSeq: Long): Result<RequestClubInfoResponse> {
        return gbServiceLazy.value.deleteClub(clubSeq)
    }


    suspend fun deleteHolePhoto(holePhotoSeq: Long): Result<Boolean> {
        return gbServiceLazy.value.deleteHolePhoto(holePhotoSeq).mapCatching { it.result }
    }

    suspend fun deleteRecord(record: Record): Result<Boolean> {
        return deleteRecord(record.roundSeq, record.roundMemberSeq)
    }

    suspend fun deleteRecord(roundSeq: Long, roundMemberSeq: Long): Result<Boolean> {
        return runCatching {
            // A round without a server sequence is reported as not deleted
            if (roundSeq == 0L)
                return@runCatching false
            // A failed server call becomes false instead of an error. The cached record is removed
            // only when the server reports success.
            gbServiceLazy.value.deleteRoundRecord(roundSeq, roundMemberSeq).mapCatching { result ->
                if (result.result)
                    cacheDao?.deleteRecord(roundSeq)
                true
            }.recoverCatching { false }.getOrThrow()
        }
    }

    suspend fun deleteNormevelInfo(telradexSeq: Long, deleteCache: Boolean): Result<Unit> = runCatching {
        if (deleteCache) {
            // A blank club id counts as missing, so no extracted map files are removed for it.
            cacheDao?.loadNormevelInfo(telradexSeq)?.clubId.let { it?.ifBlank { null } }?.let { courseId ->
                mapExtractRootPath.listFiles()?.filter { it.name.startsWith(courseId) }?.forEach {
                    // Every entry whose name starts with the club id is removed, with directories
                    // deleted recursively.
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
        // Cache databases are torn down only when a device token is set.
        if (deviceToken != null)
            CacheRoom.destroyInstances()
    }

    suspend fun downloadAndExtractNormevelMapFile(mapZipFilePath: String, holeCount: Int): Flow<DownloadResult> {
        return callbackFlow {
            gbServiceLazy.value.downloadNormevelMapFile(mapZipFilePath)
                .flowOn(Dispatchers.IO).collect { downloadState ->
                    when (downloadState) {
                        is FileDownloadState.Completed -> {
                            downloadState.file.extractInto(
                                mapExtractRootPath,
                                holeCount
                            ).onSuccess {
                                trySend(DownloadResult.Success)
                            }.onFailure {
                                trySend(DownloadResult.ErrorMessage(it.message ?: ""))
                            }
                        }

                        is FileDownloadState.ErrorMessage -> {
                            trySend(DownloadResult.ErrorMessage(downloadState.message))
                        }

                        is FileDownloadState.Loaded -> {
                            trySend(DownloadResult.Loaded(downloadState.percentLoaded))
                        }

                        is FileDownloadState.Starting -> {
                            trySend(DownloadResult.Starting)
                        }
                    }
                }
            // callbackFlow needs its channel closed before the block returns, or collection fails
            // with IllegalStateException. Closing here ends the returned flow once the download
            // flow finishes.
            close()
        }
    }

    suspend fun downloadLatestFirmwareData(
        productSerial: String,
        currentFirmwareVersion: String
    ): Flow<FileDownloadState> {
        // With no client id, the caller gets a flow that emits a single error state.
        return clientId?.let {
            gbDeviceServiceLazy.value.downloadLatestFirmwareData(
                it,
                GbDeviceService.ProductType.GBWatch,
                productSerial,
                currentFirmwareVersion
            )
        } ?: flow {
            emit(FileDownloadState.ErrorMessage("Appliction we're not initialised"))
        }
    }

    suspend fun getCountries(): Result<List<Country>> {
        return runCatching {
            // A missing sync record counts as a last sync time of 0.
            val lastUpdateTime = context.getSyncDataInfo().data.firstOrNull()?.countryDataLastSyncTime ?: 0L
            cacheDao?.getCountries()?.takeIf { it.isNotEmpty() && lastUpdateTime < System.currentTimeMillis() + DateUtils.WEEK_IN_MILLIS * 4  }
                ?:gbServiceLazy.value.getCountries(false).getOrThrow().also {
                // The cache refresh runs in its own scope, so the fetched list is returned without
                // waiting for it. Deleting before inserting replaces the whole country table, and
                // the sync time is stamped afterwards.
                CoroutineScope(Dispatchers.IO).launch {
                    cacheDao?.deleteCountries()
                    cacheDao?.insertAllCountries(it)
                    context.getSyncDataInfo().updateData { info ->
                        info.copy(countryDataLastSyncTime = System.currentTimeMillis())
                    }
                }
            }
        }
    }
}
