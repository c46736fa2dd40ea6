/*
 * Collects server pin results and keeps the service's pin state in step with them. A failure
 * schedules a delayed retry. A success updates the alternate-hole index, merges newer pins into
 * managedSmartPinMap, notifies smartPinFoundFlow and the advertiser, and then schedules the next
 * refresh. Both paths cancel and replace service.restartJob, so only the latest scheduled restart
 * is kept.
 */
package com.valtatix.smartpin

import androidx.lifecycle.lifecycleScope
import com.valtatix.smartpin.server.ServerSmartPinInfo
import com.valtatix.smartpin.server.SmartPinServer
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

// Flow collector for server results
class ServerResultCollector(
    private val service: SmartPinService,
    private val pinFlag: Boolean
) : FlowCollector<SmartPinServer.Result<List<ServerSmartPinInfo>>> {

    override suspend fun emit(result: SmartPinServer.Result<List<ServerSmartPinInfo>>) {
        handleResult(result)
    }

    suspend fun handleResult(result: SmartPinServer.Result<List<ServerSmartPinInfo>>) {
        when(result) {
            // Any result other than Success counts as a failure, and the old job is cancelled
            // before the retry is launched so that only the new one stays scheduled.
            !is SmartPinServer.Result.Success -> {
                service.restartJob?.run {
                    if (!isCancelled) {
                        cancel()
                    }
                }
                service.restartJob = service.lifecycleScope.launch { ServerDataRetryCoroutine(service).run() }
            }

            is SmartPinServer.Result.Success -> {
                val smartPinResult = result.data

                // The alternate-hole index is keyed by courseId % 100 and the hole number, so
                // courseId 1203 with hole 7 gives the key (3, 7); a zero altCourseId or altHoleId
                // clears that key.
                smartPinResult.forEach { serverSmartPinInfo ->
                    if (serverSmartPinInfo.altCourseId == 0 || serverSmartPinInfo.altHoleId == 0) {
                        service.altHoleIndexMap.remove(Pair(serverSmartPinInfo.courseId % 100, serverSmartPinInfo.holeNum))
                    } else {
                        service.altHoleIndexMap[Pair(serverSmartPinInfo.courseId % 100, serverSmartPinInfo.holeNum)] = Pair(serverSmartPinInfo.altCourseId, serverSmartPinInfo.altHoleId)
                    }

                    // Without map info the entry's pins are skipped, even though its
                    // alternate-hole entry above has already been updated.
                    val mapInfo = service.mapInfo.get() ?: return@forEach
                    val serverSmartPinData = serverSmartPinInfo.getPinList(mapInfo, pinFlag)
                    serverSmartPinData.forEach { serverSmartPin ->
                        val serverSmartPinIdentifier = serverSmartPin.identifier!!
                        // A pin counts as new when no pin is stored for this identifier, or when
                        // the stored pin has no update time or an earlier one; an equal or later
                        // stored time keeps the old pin.
                        val isNewData = service.managedSmartPinMap[serverSmartPinIdentifier]?.updateInstant?.isBefore(serverSmartPin.updateInstant) ?: true
                        TimberWrapper.d("Add Server SmartPin Data $isNewData")

                        TimberWrapper.d("Add Server SmartPin Data ${serverSmartPin.location.getLatitude()}")
                        TimberWrapper.d("Add Server SmartPin Data ${serverSmartPin.location.getLongitude()}")

                        if (isNewData) {

                            // A pin at exactly (0.0, 0.0) marks a deletion: it is dropped from the
                            // managed map and, when advertising, from the advertiser.
                            if ((serverSmartPin.location.getLatitude() == 0.0) && (serverSmartPin.location.getLongitude() == 0.0)) {
                                service.managedSmartPinMap.remove(serverSmartPinIdentifier)
                                if (service.useAdvertiser) {
                                    service.advertiser.removeSmartPinData(serverSmartPinIdentifier)
                                }
                            } else {
                                TimberWrapper.d("Add Server SmartPin Data (${serverSmartPinIdentifier.courseId},${serverSmartPinIdentifier.holeNum})")
                                // altInfo is null when no alternate hole is recorded for this
                                // course and hole.
                                var altInfo = service.altHoleIndexMap[Pair(serverSmartPinIdentifier.courseId, serverSmartPinIdentifier.holeNum)]
                                TimberWrapper.d("altHoleIdentifier $altInfo")
                                // Listeners are notified only when the pin differs from the stored
                                // one, but the map is updated either way.
                                if (serverSmartPin != service.managedSmartPinMap[serverSmartPinIdentifier]) {
                                    service.smartPinFoundFlow.emit(Pair(serverSmartPin, altInfo))
                                }
                                service.managedSmartPinMap[serverSmartPinIdentifier] = serverSmartPin
                                if (service.useAdvertiser) {
                                    service.advertiser.setSmartPinData(serverSmartPinIdentifier, serverSmartPin)
                                }
                            }
                        }
                    }
                }

                // Resetting the count means the next failure starts again with the five-second
                // retry delay.
                service.retryCount = 0
                service.restartJob?.run {
                    if (!isCancelled) {
                        cancel()
                    }
                }
                // Replaces any pending job with the next refresh, which runs through
                // ServerDataRefreshDelay.
                service.restartJob = service.lifecycleScope.launch { ServerDataRefreshDelay(service)() }
            }
        }
    }
}
