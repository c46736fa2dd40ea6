/*
 * Converts progress byte counts into a rounded percentage and emits it as a Downloading state.
 */
package com.valtatix.gds.server

import com.valtatix.gds.server.GdsService.DownloadState
import kotlin.math.roundToInt
import kotlinx.coroutines.channels.ProducerScope

internal class UndulationMapDownloadProgress(
    private val scope: ProducerScope<DownloadState>,
) : suspend (Long, Long) -> Unit {

    override suspend fun invoke(bytesRead: Long, bytesTotal: Long) {
        // For example, 300 of 1200 bytes gives 25; a zero bytesTotal yields NaN, and roundToInt
        // then throws.
        scope.trySend(DownloadState.Downloading((bytesRead * 100f / bytesTotal).roundToInt()))
    }
}
