package com.valtatix.dorravel

import com.valtatix.dorravel.serverlib.FileDownloadState

import kotlin.math.roundToInt

import kotlinx.coroutines.channels.ProducerScope

/**
 * Sends the download progress as a percentage of the total size.
 */
internal fun FileDownloadProgressLambda(
    scope: ProducerScope<FileDownloadState>,
): suspend (Long, Long) -> Unit =
    { current, total ->
        val progress: Int =
            (current * 100.0f / total).roundToInt()
        scope.trySend(
            FileDownloadState.Downloading(progress),
        )
    }
