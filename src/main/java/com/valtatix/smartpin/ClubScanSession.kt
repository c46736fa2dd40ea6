/*
 * Runs one course's pin session: it marks the service running if needed, may start the local
 * scanner, then collects server pin results.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.server.SmartPinServer

class ClubScanSession(
    private val service: SmartPinService,
    private val courseId: Int
) {
    suspend fun run() {
        // Emits Running only when not already running, carrying the current map info.
        if (service.serviceStateFlow.value !is ServiceStateInternal.Running) {
            service.emitServiceState(
                ServiceStateInternal.Running(
                    service.mapInfo.get()
                )
            )
        }
        val targetClub = service.supportedClubs.find {
            it.ccId == service.mapInfo.get()?.ccid
        }
        // If no map info is set or no supported club matches it, single-green mode is used.
        val useTwoGreen = targetClub?.useTwoGreen ?: false

        TimberWrapper.d("useTwoGreen $useTwoGreen")

        // A null adapter or useScan false skips scanning, but server collection below still runs.
        if (service.adapter?.isEnabled == true && service.useScan) {
            service.scanner.startScan(
                service.mapInfo.get(),
                useTwoGreen
            )
        }
        SmartPinServer.getSmartPinsPrivate(courseId).collect(ServerResultCollector(service, useTwoGreen))
    }
}
