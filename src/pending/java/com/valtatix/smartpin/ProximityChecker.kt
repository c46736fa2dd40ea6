package com.valtatix.smartpin

import android.location.Location

class ProximityChecker(
    private val service: SmartPinService,
    private val location: Location
) {
    // Shows all clubs when the location is near one of the reference points.
    suspend fun check() {
        // Distances are in meters: 1000 m for the first two points, 1500 m for the third.
        val nearBase =
            location.distanceTo(service.baseLocation) < 1000f
        val testArea =
            location.distanceTo(service.testAreaLocation) < 1000f
        val testArea2 = location.distanceTo(service.testArea2Location) < 1500f
        // Recomputed on each check, so leaving every area resets it to false.
        service.showAllClubs = nearBase || testArea || testArea2
    }
}
