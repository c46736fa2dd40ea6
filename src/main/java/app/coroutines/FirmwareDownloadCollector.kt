/*
 * Collects download states and, when a download succeeds, uploads its data to the watch as an OTA
 * update. Other states are ignored. The shared flag is set to true on upload success and is never
 * reset here.
 */
package app.coroutines

import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice
import com.valtatix.dorravel.serverlib.FileDownloadState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

class FirmwareDownloadCollector(
    private val gbWatchDevice: GbWatchDevice,
    private val otaSuccessFlag: Ref.BooleanRef,
) : FlowCollector<FileDownloadState> {
    override suspend fun emit(value: FileDownloadState) {
        if (value is FileDownloadState.Success) {
            // The upload flow is collected inside emit, so the download flow stays suspended until
            // the upload flow completes.
            gbWatchDevice.uploadOta(value.data)
                .collect { uploadOtaState ->
                    if (uploadOtaState == WearableDevice.CommonStatus.Success) {
                        otaSuccessFlag.element = true
                    }
                }
        }
    }
}
