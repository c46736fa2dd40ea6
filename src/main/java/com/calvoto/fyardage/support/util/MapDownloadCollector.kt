/*
 * Reads the download path from the worker's input and collects the repository's
 * download-and-extract flow, letting the collector report results through outRef.
 */
package com.calvoto.fyardage.support.util

import androidx.work.ListenableWorker.Result
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.jvm.internal.Ref

suspend fun collectMapDownload(
    downloadWork: MapDownloadManager.MapDownloadWork,
    holeCount: Int,
    outRef: Ref.ObjectRef<Result>
) {
    // Without a path nothing is collected and outRef keeps its prior value.
    val path = downloadWork.inputData.getString("MAP_DOWNLOAD_PATH") ?: return
    GBDataRepository.downloadAndExtractNormevelMapFile(path, holeCount)
        .collect(DownloadResultCollector(downloadWork, outRef))
}
