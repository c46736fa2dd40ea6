/*
 * Polls every five seconds for the SmartPin map the user is at, then starts the session for it. A
 * map is chosen first by the service's club ccid. Otherwise it falls back to the last location:
 * within 200 metres of a candidate's location, or inside any hole's teebox area. The Ref is shared
 * with the caller and keeps the last location checked, so an unchanged fix isn't scanned again. On
 * a match, the job fills the service's club, map and query id, may start advertising, then
 * requests server data and stops polling.
 */
package com.valtatix.smartpin

import android.location.Location
import com.valtatix.smartpin.db.Club
import com.valtatix.smartpin.gbc.GBCHole
import com.valtatix.smartpin.gbc.SmartPinMapInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import me.ixvito.geok.LatLng
import kotlin.jvm.internal.Ref

/**
 * Detect Current Club Job
 * Responsible for detecting the current club/course the user is playing
 */
class DetectCurrentClubJob(
    private val service: SmartPinService,
    private val lastLocation: Ref.ObjectRef<Location?>
) {
    /**
     * Runs until the scope is cancelled or a map is found. The extension receiver supplies
     * isActive, so cancellation is checked once per pass.
     */
    suspend fun CoroutineScope.run() {
        var isDetectingCurrentClub = true
        while (isActive && isDetectingCurrentClub) {
            // Find a "candidate" smart pin map to connect to.
            // This can be related to a particular club or a course.
            // Or is nearby and within 200 meters.
            // We filter by club first, then fall back to location
            var desiredSmartPinMapInfo: SmartPinMapInfo? = null
            // A set club ccid takes priority. Location is only consulted when no candidate has
            // that ccid.
            val clubCcid = service.clubCcId.get()
            if (clubCcid != null) {
                for (candidateSmartPinMapInfo in service.candidateSmartPinMapInfos) {
                    if (candidateSmartPinMapInfo.ccid != clubCcid) continue
                    desiredSmartPinMapInfo = candidateSmartPinMapInfo
                    break
                }
            }

            if (desiredSmartPinMapInfo == null) {
                val location = service.lastLocation.get()
                if (location != null) {
                    var lastLocation = location
                    // A location equal (by ==) to the one stored in the shared Ref counts as no
                    // new fix. The candidate scan is skipped and a retry is emitted instead.
                    if (this@DetectCurrentClubJob.lastLocation.element == lastLocation) lastLocation = null
                    if (lastLocation != null) {
                        this@DetectCurrentClubJob.lastLocation.element = lastLocation
                        loop1@ for (candidateSmartPinMapInfo in service.candidateSmartPinMapInfos) {
                            // For example, a candidate 150 m away is chosen at once. One 250 m
                            // away falls through to the teebox test below.
                            if (candidateSmartPinMapInfo.location.distanceTo(lastLocation) < 200.0f) {
                                desiredSmartPinMapInfo = candidateSmartPinMapInfo
                                break
                            } else {
                                val allHoles = mutableListOf<GBCHole>()
                                for (course in candidateSmartPinMapInfo.courses) {
                                    allHoles.addAll(course.holes)
                                }
                                if (allHoles.isNotEmpty()) {
                                    for (hole in allHoles) {
                                        // The labeled break leaves both loops. The first candidate
                                        // in list order whose location or teebox matches wins.
                                        if (hole.teeboxArea.contains(LatLng(lastLocation.latitude, lastLocation.longitude))) {
                                            desiredSmartPinMapInfo = candidateSmartPinMapInfo
                                            break@loop1
                                        }
                                    }
                                }
                            }
                        }
                        if (desiredSmartPinMapInfo == null) {
                            TimberWrapper.d("DETECT_CURRENT_CLUB_RETRY 1")
                            service.emitServiceState(ServiceStateInternal.DetectCurrentClubRetry)
                        }
                    } else {
                        TimberWrapper.d("DETECT_CURRENT_CLUB_RETRY 1")
                        service.emitServiceState(ServiceStateInternal.DetectCurrentClubRetry)
                    }
                    if (desiredSmartPinMapInfo == null) {
                        TimberWrapper.d("DETECT_CURRENT_CLUB_RETRY 2")
                        service.emitServiceState(ServiceStateInternal.DetectCurrentClubRetry)
                    }
                } else {
                    TimberWrapper.d("DETECT_CURRENT_CLUB_RETRY 2")
                    service.emitServiceState(ServiceStateInternal.DetectCurrentClubRetry)
                }
            }

            if (desiredSmartPinMapInfo != null) {
                val clubName = desiredSmartPinMapInfo.clubNameEn
                TimberWrapper.d("$clubName is Detected")
                var desiredClub: Club? = null
                // Looks up the club with the same ccid. If none is supported, currentClub is set
                // to null and useTwoGreen falls back to false.
                for (supportedClub in service.supportedClubs) {
                    if (supportedClub.ccId != desiredSmartPinMapInfo.ccid) continue
                    desiredClub = supportedClub
                    break
                }
                val useTwoGreen = desiredClub?.useTwoGreen

                // Initial Connection
                service.currentClub.set(desiredClub)
                service.mapInfo.set(desiredSmartPinMapInfo)
                service.serverQueryId.set(desiredSmartPinMapInfo.ccid)

                // Advertiser Service
                if (service.useAdvertiser) {
                    service.advertiser.init(desiredSmartPinMapInfo, useTwoGreen ?: false)
                    val adapter = service.adapter
                    // Advertising only starts when a Bluetooth adapter exists and is enabled.
                    // Otherwise the advertiser is initialised but left idle.
                    if (adapter != null && adapter.isEnabled) {
                        service.advertiser.startAdvertise()
                    }
                }

                service.emitServiceState(ServiceStateInternal.RequestSmartPinData)
                // Location updates stop only while a club ccid is set. A match found by location
                // keeps updates running.
                if (service.clubCcId.get() != null) service.stopLocationUpdates()
                service.getSmartPinServerData()
                // Ends the loop, but the delay below still runs once before the method returns.
                isDetectingCurrentClub = false
            } else {
                TimberWrapper.d("DETECT_CURRENT_CLUB_RETRY 3")
                service.emitServiceState(ServiceStateInternal.DetectCurrentClubRetry)
                isDetectingCurrentClub = true
            }
            // Five-second pause between passes. A pass that finds nothing retries after this wait.
            delay(5000)
        }
    }
}
