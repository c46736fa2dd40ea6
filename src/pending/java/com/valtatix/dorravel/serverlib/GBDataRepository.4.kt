package com.valtatix.dorravel.serverlib

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.LifecycleCoroutineScope
import com.valtatix.dorravel.LocationManagerInitializer
import com.valtatix.dorravel.serverlib.db.CacheDao
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.valtatix.dorravel.serverlib.model.game.record.RecordForRoom
import com.valtatix.dorravel.serverlib.model.general.AppConfiguration
import com.valtatix.dorravel.serverlib.server.GbService
import com.valtatix.dorravel.serverlib.support.datastore.getAuthInfo
import com.valtatix.dorravel.serverlib.support.datastore.getSyncDataInfo
import io.ktor.client.call.NoTransformationFoundException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("StaticFieldLeak")
internal class GBDataRepository {

    companion object {
        @SuppressLint("StaticFieldLeak")
        private lateinit var appContext: Context
        private lateinit var tag: String
        private var isInitialized: Boolean = false

        private var adInfo: AppConfiguration.AdInfo? = null
        private var versionInfo: AppConfiguration.VersionInfo? = null

        private lateinit var gbServiceLazy: Lazy<GbService>
        private lateinit var dataLazy: Lazy<Unit>
        private lateinit var statusFlow: MutableStateFlow<DataStatus?>
        private lateinit var lifecycleScope: LifecycleCoroutineScope

        private val locationManager by lazy { LocationManagerInitializer() }

        private var cacheDao: CacheDao? = null
    }


    /**
     * Returns null while cacheDao is unset.
     */
    fun getRecordFlow(roundSeq: Long): Flow<Record>? {
        return cacheDao?.getRecordFlow(roundSeq)?.map { it.toRecord() }
    }

    // Fetches records changed since the last sync, caches them locally and returns the cached list;
    // falls back to the local cache when the server response cannot be parsed.
    suspend fun getRecordList(
        useCache: Boolean = true
    ): Result<List<Record>> {
        return runCatching {
            val loginUserId = getAuthInfo(appContext).data.firstOrNull()?.loginUserId
            // Without a cache or a known user the sync time is 0L, which asks for the full record
            // list.
            val syncInfo =
                if (useCache && loginUserId != null) getSyncDataInfo(appContext).data.firstOrNull()?.recordDataLastSyncTimeMap?.get(
                    loginUserId
                ) ?: 0L else 0L

            gbServiceLazy.value.getRoundRecordList(
                roundDateTime = syncInfo,
                pageIndex = 10000,
            ).mapCatching { record ->
                cacheDao?.let { cacheDao ->
                    if (useCache) {
                        Timber.d("record list size ${record.size}")

                        // Deleted records (isDelete != 0) are never inserted, and the rest are
                        // inserted in roundDate order.
                        val aliveRecord =
                            record.filter { it.isDelete == 0 }.sortedBy { it.roundDate }
                                .map { it.toRecordForRoom() }
                        Timber.d("record list size aliveRecord ${aliveRecord.size}")
                        cacheDao.insertRecords(*aliveRecord.toTypedArray())

                        // Cleanup runs only after the insert, so it sees the merged cache.
                        cacheDao.deleteUnusedRecords()
                        cacheDao.deletePhotoScoreTempRecords()

                        // The sync time advances to the newest modifyDate of every returned
                        // record, deleted ones included, with a null modifyDate counted as 0. It
                        // is saved in a detached IO coroutine, so the list below can be returned
                        // before the new sync time is stored.
                        record.maxOfOrNull { it.modifyDate ?: 0L }?.let { maxModDate ->
                            CoroutineScope(Dispatchers.IO).launch {
                                updateSyncInfo(
                                    loginUserId = loginUserId,
                                    recordDataLastSyncTime = maxModDate
                                )
                            }
                        }

                        // Returns the whole cache, not just the records changed since the last
                        // sync.
                        cacheDao.getRecordList().map { it.toRecord() }

                    } else {
                        record.filter { it.isDelete == 0 }
                    }

                } ?: run {
                    record.filter { it.isDelete == 0 }
                }

            }.recoverCatching {
                // Only a NoTransformationFoundException falls back to the cache. Any other error
                // is rethrown, and the outer runCatching turns it into a failed Result.
                when (it) {
                    is NoTransformationFoundException -> {
                        cacheDao?.let { cacheDao ->
                            cacheDao.getRecordList()?.map { it.toRecord() } ?: listOf()
                        } ?: listOf()
                    }

                    else -> throw it
                }

            }.getOrThrow()

        }


    }

}
