/*
 * Turns a map zip download into a flow of DownloadResult values. The service's download states are
 * collected on the IO dispatcher and each is mapped to a result; a completed file is extracted
 * under mapExtractRootPath for the given hole count, giving success or the extraction error. The
 * flow closes itself once the source flow finishes.
 */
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

@SuppressLint("StaticFieldLeak")
object GBDataRepository {
    // Left out of GBDataRepository.kt: this body reads FileDownloadState and DownloadResult cases
    // that do not exist; the map download runs through NormevelMapProducerLambda and ZipExtractCollector.
    suspend fun downloadAndExtractNormevelMapFile(mapZipFilePath: String, holeCount: Int): Flow<DownloadResult> {
        // callbackFlow lets the producer block collect another flow and forward each mapped state
        // through trySend, which does not suspend and drops the value if the channel buffer is
        // full.
        return callbackFlow {
            // flowOn moves only the upstream download onto Dispatchers.IO; the mapping below still
            // runs in the callbackFlow's context.
            gbServiceLazy.value.downloadNormevelMapFile(mapZipFilePath)
                .flowOn(Dispatchers.IO).collect { downloadState ->
                    when (downloadState) {
                        is FileDownloadState.Completed -> {
                            // Extraction returns a Result, so onSuccess and onFailure each send
                            // exactly one result for a completed download.
                            downloadState.file.extractInto(
                                mapExtractRootPath,
                                holeCount
                            ).onSuccess {
                                trySend(DownloadResult.Success)
                            }.onFailure {
                                // An exception with a null message is reported as an empty string.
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
            // collect suspends until the source flow ends, so close runs after the last state;
            // callbackFlow throws if its block returns without closing the channel.
            close()
        }
    }
}
