/*
 * Resets the service in two phases. First it emits Init, stops location updates, cancels any live
 * jobs, stops advertising and scanning, and empties the SmartPin maps. After a one-second pause it
 * clears the club selection, emits SearchLocation, waits again, and restarts location updates and
 * the supported-club request.
 */
package com.valtatix.smartpin

import kotlinx.coroutines.delay

class ServiceStopper(private val service: SmartPinService) {
    suspend fun stop() {
        service.emitServiceState(ServiceStateInternal.Init)
        service.run {
            stopLocationUpdates()
            lastLocation.set(null)
            locationJob?.takeIf { !it.isCancelled }?.cancel()

            candidateClubInfoJob?.takeIf { !it.isCancelled }?.cancel()
            detectCurrentClubJob?.takeIf { !it.isCancelled }?.cancel()
            restartJob?.takeIf { !it.isCancelled }?.cancel()

            advertiser.stopAdvertise()
            advertiser.clearSmartPinData()
            scanner.stopScan()

            smartPinScanMap.clear()
            managedSmartPinMap.clear()
            multipleSmartPinCheckMap.clear()
        }

        delay(1000)

        service.run {
            currentClub.set(null)
            mapInfo.set(null)
            clubCcId.set(null)
            emitServiceState(ServiceStateInternal.SearchLocation)
            delay(1000)
            // clubCcId was set to null just above, so location updates restart here unless it was
            // set again during the delay.
            if (useAdvertiser || clubCcId.get() == null)
                startLocationUpdates()
            requestSupportedClubsInfo()
        }
    }
}
