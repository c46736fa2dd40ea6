package com.calvoto.fyardage.viewmodel

// What stays out of the build of ConfigGbWatchViewModel (src/main/java/com/calvoto/fyardage/viewmodel/
// ConfigGbWatchViewModel.kt): the GB Watch firmware update, whose OtaDownloadCollector and the
// watch's update service (the device part's OTA pieces) are not in the build.

import app.coroutines.OtaDownloadCollector
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlin.jvm.internal.Ref

class ConfigGbWatchViewModel {
    /**
     * Same contract as the scorecard download: null without a device, failure on an exception,
     * otherwise the flag the OTA collector left once the flow completed.
     */
    suspend fun updateFirmware(): Result<Boolean>? {
        return deviceState.value?.let { gbDevice ->
            kotlin.runCatching {
                val success = Ref.BooleanRef()

                // A serial number or version that is still null is sent as an empty string, not
                // skipped.
                GBDataRepository.downloadLatestFirmwareData(
                    serialNumberState.value.orEmpty(),
                    firmwareVersionState.value.orEmpty()
                ).collect(
                    collector = OtaDownloadCollector(gbDevice, success)
                )

                return@runCatching success.element
            }
        }
    }

}
