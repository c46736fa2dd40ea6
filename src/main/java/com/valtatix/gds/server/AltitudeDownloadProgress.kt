/*
 * Turns read and total byte counts into a whole percent and offers it to the download flow as a
 * Downloading state.
 */
package com.valtatix.gds.server

import kotlin.math.roundToInt
import kotlinx.coroutines.channels.ProducerScope

class AltitudeDownloadProgress(private val scope: ProducerScope<GdsService.DownloadState>) {

    suspend operator fun invoke(readBytes: Long, totalLen: Long) {
        // Percent rounded to nearest, e.g. 512 of 2048 bytes gives 25.
        val progress = (readBytes * 100f / totalLen).roundToInt()
        // trySend does not suspend; a full or closed channel drops this update.
        scope.trySend(GdsService.DownloadState.Downloading(progress))
    }

}
