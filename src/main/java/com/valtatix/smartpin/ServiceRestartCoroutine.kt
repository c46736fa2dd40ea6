/*
 * Resets the service and starts a fresh search. It stops location updates and cancels the
 * service's running jobs. It stops advertising and scanning and clears cached scan data. Then,
 * about one second apart, it clears the current club and emits SearchLocation before requesting
 * supported clubs again.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.delay

class ServiceRestartCoroutine(
    private val service: SmartPinService
) {
    suspend fun run(){
        service.emitServiceState(ServiceStateInternal.Init)

        service.stopLocationUpdates()
        service.lastLocation.set(null)

        service.locationJob?.apply {
            if (!isCancelled) cancel()
        }
        service.candidateClubInfoJob?.apply {
            if (!isCancelled) cancel()
        }

        service.detectCurrentClubJob?.apply {
            if (!isCancelled) cancel()
        }

        service.restartJob?.apply {
            if (!isCancelled) cancel()
        }

        service.advertiser.stopAdvertise()
        service.advertiser.clearSmartPinData()

        service.scanner.stopScan()

        service.smartPinScanMap.clear()
        service.multipleSmartPinCheckMap.clear()

        delay(1000)

        service.currentClub.set(null)

        service.emitServiceState(
            ServiceStateInternal.SearchLocation
        )

        delay(1000)

        // Location is reacquired only when the advertiser is in use or no club ccId is set;
        // otherwise the existing mapInfo is kept.
        if (service.useAdvertiser || service.clubCcId.get() == null)
        {
            service.mapInfo.set(null)
            service.startLocationUpdates()
        }

        service.requestSupportedClubsInfo()
    }
}
