/*
 * Marks one club as Waiting in whichever of the four course lists contain it, matched by
 * telradexSeq, then checks each hole of each course for its two map images on disk. At the first
 * hole with a missing image it requests a download of the whole club, collects that flow into the
 * four states and returns. When no image is missing, including when courseList is empty, all four
 * states are set to Downloaded.
 */
package app.coroutines

import com.calvoto.fyardage.App
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import java.io.File

suspend fun MainCoursesViewModel.NormevelMapDownloader(info: NormevelInfo) {
    var downloaded = false
    // Each lookup gives null when the club is absent from that list, or here also when
    // nearbyCourses holds no value; the safe calls below then skip that state.
    val nearbyState = nearbyCourses.value?.find { it.telraDexSeq == info.telradexSeq }?.state
    val downloadState = downloadCourses.find { it.telraDexSeq == info.telradexSeq }?.state
    val regionalState = regionalCourses.find { it.telraDexSeq == info.telradexSeq }?.state
    val searchState = searchCourses.find { it.telraDexSeq == info.telradexSeq }?.state

    nearbyState?.value = CourseDownloadState.Waiting
    downloadState?.value = CourseDownloadState.Waiting
    regionalState?.value = CourseDownloadState.Waiting
    searchState?.value = CourseDownloadState.Waiting

    if (info.courseList.isNotEmpty()) {

        info.courseList.forEach{ course ->
            val courseName = course.courseId
            course.holeList.forEach { hole ->
                val holeNum = hole.holeId
                val file = File(
                    App.downloadNormevelMapPath,
                    "$courseName/${holeNum}_HOLE_N.jpg"
                )
                val file2 = File(
                    App.downloadNormevelMapPath,
                    "$courseName/${holeNum}_HOLE_G.jpg"
                )
                // The first hole with a missing image triggers one download for the whole club
                if (!file2.exists() || !file.exists()) {
                    val flow = App.mapDownloadManager.requestMapDownload(info)
                    // collect suspends until the download flow completes, so this function does
                    // not return while the download is still reporting.
                    flow.collect(
                        DownloadStateCollector(
                            nearbyState,
                            downloadState,
                            regionalState,
                            searchState,
                            this
                        )
                    )
                    downloaded = true
                }
                // Returning here skips the Downloaded marking below.
                if (downloaded) return
            }
        }

    }
    // No download ran: every hole's images are already on disk, so the club is downloaded.
    nearbyState?.value = CourseDownloadState.Downloaded
    downloadState?.value = CourseDownloadState.Downloaded
    regionalState?.value = CourseDownloadState.Downloaded
    searchState?.value = CourseDownloadState.Downloaded
}
