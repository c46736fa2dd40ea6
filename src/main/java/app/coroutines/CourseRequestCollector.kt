/*
 * Answers course requests coming from a watch by sending course files back to it. A ccid request
 * looks up the course's file URLs using the watch's serial number and firmware version. It then
 * downloads the gbc and dec files and uploads whatever arrived. A location request finds nearby
 * courses for the coordinates and turns the nearest one into a ccid request. That request is
 * passed back through this same emit, so both kinds end on the same download-and-upload path.
 */
package app.coroutines

import android.location.Location
import com.calvoto.golfbuddydevicemanager.service.device.GbWatchDevice
import com.calvoto.golfbuddydevicemanager.service.device.WearableDevice.CourseFileInfo
import com.valtatix.dorravel.serverlib.FileDownloadState
import com.valtatix.dorravel.serverlib.GBDataRepository
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import timber.log.Timber

class CourseRequestCollector(
    private val device: GbWatchDevice
) : FlowCollector<GbWatchDevice.CourseRequest> {
    override suspend fun emit(value: GbWatchDevice.CourseRequest) {
        when (value) {
            is GbWatchDevice.CourseRequest.CourseCcidRequest -> {
                Timber.d("CourseCcidRequest ${value.ccidInProductionServer}")

                val subInfo = device.subInfo
                // Without subInfo there is no serial number or firmware version for the lookup, so
                // the request is dropped with no reply to the watch.
                if (subInfo == null) return@emit

                GBDataRepository.getGbWatchCourseDataInfoList(
                    subInfo.serialNumber,
                    subInfo.firmwareVersion,
                    listOf(value.ccidInProductionServer)
                ).onSuccess {
                    // map serves only for its side effects and its result is discarded; because
                    // each collect suspends, entries are downloaded and uploaded one after
                    // another.
                    it.map {
                        var gbcFile: ByteArray? = null
                        if (it.gbcUrl.isNullOrBlank() == false) {
                            // The variable keeps the downloaded file. It stays null if the URL is
                            // blank or the download fails.
                            GBDataRepository.getRemoteFileData(it.gbcUrl).collect {
                                // Only a Success state keeps data; if the flow emits more than one
                                // Success, the last one wins.
                                if (it is FileDownloadState.Success) gbcFile = it.data
                            }
                        }
                        // The dec file follows the gbc pattern; names come from the ccid, so ccid
                        // 1234 gives "1234.gbc" and "1234.dec", and with both downloads failed an
                        // empty list is uploaded.
                        var decFile: ByteArray? = null
                        if (it.decUrl.isNullOrBlank() == false) {
                            GBDataRepository.getRemoteFileData(it.decUrl).collect {
                                if (it is FileDownloadState.Success) decFile = it.data
                            }
                        }
                        // The course's files go to the watch as one group.
                        device.uploadCourseFiles(listOfNotNull(gbcFile?.let { gbc -> CourseFileInfo("${it.ccid}.gbc", gbc) }, decFile?.let { dec -> CourseFileInfo("${it.ccid}.dec", dec) })).collect()
                    }
                }
            }

            is GbWatchDevice.CourseRequest.CourseLocationRequest -> {
                Timber.d("CourseLocationRequest ${value.latitude}, ${value.longitude}")
                val subInfo = device.subInfo
                if (subInfo == null) return@emit

                // Only latitude and longitude are set; the provider name is just a label on the
                // Location object.
                val location = Location("DORRAVEL").apply {
                    setLatitude(value.latitude)
                    setLongitude(value.longitude)
                }

                // A result other than Success returns from emit itself, so the watch gets no
                // answer; the nested emit re-reads subInfo before its lookup.
                GBDataRepository.getNearbyCourses(location).onSuccess { courses ->
                    if (courses !is GBDataRepository.NearbyCoursesResult.Success) return

                    // The closest course; courses without a distance count as farthest
                    courses.data.minByOrNull { it.distance ?: Double.MAX_VALUE }?.let {
                        // A nearest course without a ccid gets no data lookup; the nearest one is
                        // answered as a request for its ccid.
                        it.ccid?.let { ccid ->
                            emit(GbWatchDevice.CourseRequest.CourseCcidRequest(ccid.toInt()))
                        }
                    }
                }
            }
        }
    }
}
