/*
 * Runs a polling loop every five seconds that looks for the golf club the user is at and hands the
 * work to a launched coroutine. A known club id is checked against the supported clubs. Otherwise
 * the last location is matched against clubs within 3000 m. The loop keeps running while the scope
 * is active and the shared flag stays set. The launched tasks get that flag and can clear it to
 * stop further passes.
 */
package com.valtatix.smartpin

import android.location.Location
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ClubMonitorLoop(
    private val service: SmartPinService,
    private val lastLocation: Ref.ObjectRef<Location?>,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Passed to each launched task. FetchCandidateClubInfo clears it after finding candidates,
        // which ends the loop at the next check.
        val loopFlag = Ref.BooleanRef()
        loopFlag.element = true
        // Launched tasks are not awaited, so the loop keeps ticking and launching until the flag
        // is cleared or the scope is cancelled.
        while (scope.isActive && loopFlag.element) {
            val ccId = service.clubCcId.get()
            if (ccId != null) {
                val ccClub = service.supportedClubs.firstOrNull { it.ccId == ccId }
                if (ccClub == null) {
                    service.emitServiceState(ServiceStateInternal.NotSupportedClub)
                } else {
                    service.lifecycleScope.launch {
                        CandidateClubInfoCoroutine(
                            service,
                            ccClub,
                            loopFlag
                        ).run()
                    }
                }
            } else {
                val currentLocation = service.lastLocation.get()
                if (currentLocation == null) {
                    service.emitServiceState(ServiceStateInternal.GetCandidateClubInfoRetry)
                } else if (currentLocation == lastLocation.element) {
                    service.emitServiceState(ServiceStateInternal.GetCandidateClubInfoRetry)
                } else {
                    // Recorded before scanning, so the next pass skips this same fix even if the
                    // scan finds nothing.
                    lastLocation.element = currentLocation
                    // Clubs closer than 3000 m to the current location
                    val clubs =
                        service.supportedClubs.filter {
                            val distance =
                                it.getLocation().distanceTo(currentLocation)
                            // The comparison is strict: a club 2999 m away is kept, one at exactly
                            // 3000 m is not.
                            distance < 3000.0f
                        }
                    if (clubs.isEmpty()) {
                        service.emitServiceState(ServiceStateInternal.GetCandidateClubInfoRetry)
                    } else {
                        service.lifecycleScope.launch {
                            FetchCandidateClubInfo(
                                service,
                                clubs,
                                loopFlag
                            ).invoke()
                        }
                    }
                }
            }
            // A five-second pause between passes. Cancelling the scope interrupts it and ends the
            // loop.
            delay(5000L)
        }
    }
}
