/*
 * Handles each scanned SmartPin: it records and re-emits the pin, then, for real data with an
 * identifier, decides whether to advertise, report and upload it. State lives in service maps
 * keyed by address or identifier. A pin is reported on smartPinFoundFlow, together with the
 * alternate hole for its course and hole, only when it differs from the managed one. Uploads then
 * depend on flags and the club's rest hours.
 */
package com.valtatix.smartpin

import androidx.lifecycle.lifecycleScope

import com.valtatix.smartpin.db.Club

import java.time.Instant
import java.time.LocalDateTime

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Emitted item `Pair<SmartPin, altHoleIdentifier?>` taken from
 * `service.altHoleIndexMap[(identifier.courseId, identifier.holeNum)]`.
 */
class ScanResultCollector(
    private val service: SmartPinService,
) : FlowCollector<SmartPin> {
    override suspend fun emit(value: SmartPin) {
        handlePin(value)
    }

    suspend fun handlePin(pin: SmartPin) {
        val logMsg =
            "Scan|${pin.pinAddress}|${pin.pinName}|${pin.location.latitude}|${pin.location.longitude}|${pin.batteryAdc}|${pin.pinStatus}"
        TimberWrapper.w(logMsg)

        // Every pin is stored and emitted before any filtering, even one without an identifier.
        service.smartPinScanMap[pin.pinAddress] = pin
        service.smartPinScanFlow.emit(pin)

        TimberWrapper.d("#### 000 ${pin.isRealData}")

        val identifier = pin.identifier ?: return

        TimberWrapper.d("#### A00")

        if (pin.isRealData) {
            val prev = service.lastScannedRealSmartPinMap[identifier]
            val multipleCheckMap = service.multipleSmartPinCheckMap
            // This is read before the mark below is set, so this pin is held back only by an
            // earlier mark under 60 seconds old.
            val recentlyChecked = multipleCheckMap[identifier]?.isAfter(Instant.now().minusSeconds(60)) ?: false
            var lastScanned: SmartPin? = prev
            // Marks the identifier when two different addresses report real data for it in turn.
            if (lastScanned != null && lastScanned.isRealData && lastScanned.pinAddress != pin.pinAddress) {
                service.multipleSmartPinCheckMap[identifier] = Instant.now()
            }

            service.lastScannedRealSmartPinMap[identifier] = pin

            TimberWrapper.d("#### AAA")

            // A pin with equal latitude and longitude, such as 0.0 and 0.0, is not advertised.
            if (!recentlyChecked && pin.location.latitude != pin.location.longitude) {
                service.advertiser.setSmartPinData(identifier, pin)
                TimberWrapper.d("#### BBB")

                // A pin equal to the managed one is not reported or uploaded again.
                if (pin != service.managedSmartPinMap[identifier]) {
                    service.managedSmartPinMap[identifier] = pin

                    val key = Pair(identifier.courseId, identifier.holeNum)
                    val altHoleIdentifier = service.altHoleIndexMap[key]
                    TimberWrapper.d("altHoleIdentifier $altHoleIdentifier")

                    service.smartPinFoundFlow.emit(Pair(pin, altHoleIdentifier))

                    val hour = LocalDateTime.now().getHour()
                    val clubs = service.supportedClubs
                    var club: Club? = null
                    // Picks the first club matching the map info's ccid; with none, the defaults
                    // below apply.
                    for (candidate in clubs) {
                        val mapInfoCcid = service.mapInfo.get()?.ccid
                        if (mapInfoCcid != null && candidate.ccId == mapInfoCcid) {
                            club = candidate
                            break
                        }
                    }

                    val restStart = club?.restStartHour ?: 23
                    val restEnd = club?.restEndHour ?: 4
                    TimberWrapper.d("nowHour $hour, restStartTime $restStart, restEndTime $restEnd")

                    // Without a matched club, only the override flag can enable upload.
                    val useUpload = (service.useUpload &&
                        (service.ignoreServerUploadFlag || club?.useUpload == true))

                    // The rest period may wrap past midnight when it starts later than it ends.
                    val outsideRest = if (restStart < restEnd) {
                        hour < restStart || hour > restEnd
                    } else {
                        // With the defaults 23 and 4, hours 5 to 22 are outside rest; equal bounds
                        // make every hour rest time.
                        hour < restStart && hour > restEnd
                    }
                    val isRestTime = !outsideRest
                    TimberWrapper.d("isRestTime $isRestTime")
                    TimberWrapper.d("enableUpload $useUpload")

                    TimberWrapper.d("useUpload ${service.useUpload}")
                    TimberWrapper.d("ignoreServerUploadFlag ${service.ignoreServerUploadFlag}")
                    TimberWrapper.d("currentClub?.useUpload ${club?.useUpload}")
                    TimberWrapper.d("currentClub?.useTwoGreen ${club?.useTwoGreen}")

                    TimberWrapper.d("#### CCC")

                    if (!isRestTime && useUpload) {
                        val uploadTask = suspend { uploadPin(pin, service) }
                        // Runs in the service's lifecycle scope, so handlePin does not wait for
                        // it.
                        service.lifecycleScope.launch { uploadTask() }
                    }
                }
            }
        }
    }
}
