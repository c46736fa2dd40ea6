/*
 * Applies each emitted preferences snapshot to the running service. It forwards the settings to
 * the service's settings flow and updates the shared holders for green check range, data change
 * duration and server querying duration. It then cancels the service's server, club and restart
 * jobs and reloads server data, so every new snapshot restarts the server work.
 */
package com.valtatix.smartpin

import com.valtatix.smartpin.gbc.GBCManager
import com.valtatix.smartpin.support.SmartPinPreferences
import kotlinx.coroutines.flow.FlowCollector

class PreferencesCollector(
    private val service: SmartPinService
) : FlowCollector<SmartPinPreferences> {

    override suspend fun emit(preferences: SmartPinPreferences): Unit {
        applySettings(preferences)
    }

    suspend fun applySettings(preferences: SmartPinPreferences) {
        service.smartPinSettingsFlow.emit(preferences.smartPinSettings)
        GBCManager.greenCheckRange.set(preferences.greenCheckRange)
        service.advertiser.dataChangeDuration.set(preferences.dataChangeDuration)
        service.serverQueryingDuration.set(preferences.serverQueryingDuration)
        // Cancel every running job that is not cancelled yet, then reload the server data
        if (service.serverJob?.isCancelled == false) {
            service.serverJob?.cancel()
        }
        if (service.candidateClubInfoJob?.isCancelled == false) {
            service.candidateClubInfoJob?.cancel()
        }
        if (service.detectCurrentClubJob?.isCancelled == false) {
            service.detectCurrentClubJob?.cancel()
        }
        if (service.restartJob?.isCancelled == false) {
            service.restartJob?.cancel()
        }
        // Runs after the cancellations, so the old jobs have already been asked to stop before new
        // server data is requested.
        service.getSmartPinServerData()
    }

}
