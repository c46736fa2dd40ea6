package app.coroutines

import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.valtatix.dorravel.serverlib.GBDataRepository
import timber.log.Timber

/**
 * Checks whether a GB Watch firmware update or course-data updates are available.
 *
 * Steps:
 * 1. Reads the current device; returns immediately if there is none or it has no sub info.
 * 2. Calls [GBDataRepository.getLatestGbWatchFirmwareInfo] and, if the server reports a
 *    *newer* firmware version (`firmwareVersion > subInfo.firmwareVersion`), sets
 *    [ConfigGbWatchViewModel.isFirmwareUpdateExists] to `true`.
 * 3. If the course version list fetch succeeds, calls
 *    [GBDataRepository.getGbWatchCourseDataInfoList] and compares each course's
 *    `revisionDateVal` from the server to the version stored on the device, logging whether
 *    each course needs an update.
 */
class CourseUpdateChecker(private val viewModel: ConfigGbWatchViewModel) {
    suspend fun check() {
        // With no device state or no subInfo, nothing is requested and no flag changes.
        viewModel.deviceState.value?.let { device ->
            device.subInfo?.let { subInfo ->
                val latestFirmwareResult = GBDataRepository.getLatestGbWatchFirmwareInfo(
                    subInfo.serialNumber,
                    subInfo.firmwareVersion
                )
                // A failed firmware lookup does not stop the course check below.
                if (latestFirmwareResult.isSuccess) {
                    val latestFirmware = latestFirmwareResult.getOrThrow()
                    // Only a strictly greater server version sets the flag. It is never reset to
                    // false here, so an earlier true survives.
                    if (latestFirmware.firmwareVersion.compareTo(
                            subInfo.firmwareVersion
                        ) > 0
                    ) {
                        viewModel.isFirmwareUpdateExists().value = true
                    }
                }
                // The device state is read again, so a device that went away during the firmware
                // call skips the course check.
                viewModel.deviceState.value?.let { deviceState ->
                    val versionListResult = deviceState.getCourseVersionList()
                    // This return exits the whole check, not only this block.
                    if (!versionListResult.isSuccess) return
                    val courseVersionMap = versionListResult.getOrThrow()
                    // Only the ccids reported by the device are sent to the server.
                    val courseDataInfoListResult =
                        GBDataRepository.getGbWatchCourseDataInfoList(
                            subInfo.serialNumber,
                            subInfo.firmwareVersion,
                            courseVersionMap.keys.toList()
                        )
                    if (courseDataInfoListResult.isSuccess) {
                        for (courseDataInfo in courseDataInfoListResult.getOrThrow()) {
                            // Entries whose ccid is not numeric, or that the device did not
                            // report, are skipped.
                            courseDataInfo.ccid.toIntOrNull()?.let { ccid ->
                                val deviceRevisionDate = courseVersionMap[ccid]
                                if (deviceRevisionDate != null) {
                                    // Only a strictly older device revision counts as needing an
                                    // update. The outcome is logged only, and no state changes.
                                    if (deviceRevisionDate < courseDataInfo.revisionDateVal) {
                                        Timber.d(
                                            "Course Update $ccid"
                                        )
                                    } else {
                                        Timber.d(
                                            "Course Not Update $ccid"
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
