/*
 * Handles the states of a map download and sends the results into a producer channel. Download
 * progress goes out as 5–40%. A failure sends ServerError and closes the channel. A success unzips
 * the bytes under mapExtractRootPath, which moves progress through 40–70%, and then sends Success
 * or ClientError. Each outcome that ends the download closes the scope.
 */
package com.valtatix.dorravel.serverlib

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class ZipExtractCollector(
    private val scope: ProducerScope<GBDataRepository.DownloadResult>,
    private val entryCount: Int
) : FlowCollector<FileDownloadState> {

    override suspend fun emit(value: FileDownloadState) = handleState(value)
    suspend fun handleState(state: FileDownloadState) {
        when (state) {
            is FileDownloadState.Start -> return
            is FileDownloadState.Downloading -> {
                // Integer math maps 0–100 onto 5–40, e.g. 50 gives 5 + 1750/100 = 22.
                val progress = 5 + state.progress * 35 / 100
                // trySend never suspends, so a progress value the channel cannot take at once is
                // dropped.
                scope.trySend(GBDataRepository.DownloadResult.Progress(progress)) // 5~40
            }

            is FileDownloadState.Failed -> {
                scope.trySend(GBDataRepository.DownloadResult.Error(GBDataRepository.ErrorType.ServerError))
                // Closing ends the producer's awaitClose.
                scope.close()
            }

            is FileDownloadState.Success -> extract(state.data)
        }
    }

    private suspend fun extract(data: ByteArray) {
        var extractingMapDirectoryFile: File? = null
        // The extra one keeps the divisor nonzero when entryCount is 0.
        val totalFileCount = entryCount + 1
        try {
            var fileCount = 0
            ZipInputStream(ByteArrayInputStream(data)).use { zipInputStream ->
                var entry: ZipEntry?
                while (zipInputStream.nextEntry.also { entry = it } != null) {
                    val filePath = File(GBDataRepository.mapExtractRootPath, entry!!.name)
                    Timber.d("mapExtractRootPath.canonicalPath ${GBDataRepository.mapExtractRootPath.canonicalPath}")
                    // Only entries that resolve strictly inside the root are written, while all
                    // others are skipped. The separator suffix also rejects the root itself.
                    if (filePath.canonicalPath.startsWith(GBDataRepository.mapExtractRootPath.canonicalPath + File.separator)) {
                        if (entry!!.isDirectory) {
                            // Only the first directory entry is remembered, for cleanup on
                            // failure.
                            if (extractingMapDirectoryFile == null) {
                                extractingMapDirectoryFile = filePath
                            }
                            // An existing directory is removed first, so no old files remain in
                            // it.
                            if (filePath.exists()) filePath.deleteRecursively()
                            filePath.mkdirs()
                        } else {
                            if (filePath.exists()) filePath.delete()
                            // Parents are created because a file entry may come without its
                            // directory entry.
                            filePath.parentFile?.mkdirs()


                            FileOutputStream(filePath).use { outputStream ->
                                zipInputStream.copyTo(outputStream)
                            }
                            fileCount += 1
                            // With entryCount 3, the total is 4, so files 1–3 give 47, 55 and 62.
                            val progress = 40 + (fileCount * 30 / totalFileCount)
                            scope.trySend(GBDataRepository.DownloadResult.Progress(progress)) // 40~70
                            Timber.d("file count : $fileCount")
                        }
                    }
                    zipInputStream.closeEntry()
                }
                // This uses send, not trySend, so the final result waits for room in the channel.
                scope.send(GBDataRepository.DownloadResult.Success)
                Timber.d("zip file extracted")
                scope.close()
            }
        } catch (e: Exception) {
            // Only the first extracted directory is removed, so extracted files outside it stay.
            extractingMapDirectoryFile?.let { it.deleteRecursively() }
            Timber.e(e.stackTraceToString())
            Timber.d("file error")
            scope.send(GBDataRepository.DownloadResult.Error(GBDataRepository.ErrorType.ClientError))
            scope.close()
        }
    }
}
