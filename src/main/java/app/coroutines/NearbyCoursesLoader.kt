/*
 * Fetches nearby courses and, on success, sets each course's download state by matching it against
 * the view model's downloaded courses before publishing the list. A GPS-unavailable result only
 * shows a toast, and an error result does nothing.
 */
package app.coroutines

import com.calvoto.fyardage.App
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.GBDataRepository
import timber.log.Timber

suspend fun nearbyCoursesLoader(viewModel: MainCoursesViewModel) {
    Timber.d("getNearbyCourses")
    val nearbyCourses = GBDataRepository.getNearbyCourses()

    if (nearbyCourses.isSuccess) {
        when (val result =
            nearbyCourses.getOrThrow()) {
            is GBDataRepository.NearbyCoursesResult.Success -> {
                with(viewModel.nearbyCourses) {
                    // onEach returns the same list after setting each item's state, so the
                    // assigned value holds the updated courses.
                    value = result.data.onEach {
                        // Matches on telraDexSeq; if several downloaded entries share it, only the
                        // first one counts.
                        val downloadedCourse =
                            viewModel.downloadCourses.firstOrNull { dc -> dc.telraDexSeq == it.telraDexSeq }

                        if (downloadedCourse != null) {
                            // An older local normevelModifyDate means Outdated; equal or newer
                            // counts as Downloaded.
                            it.state.value = if (downloadedCourse.normevelModifyDate < it.normevelModifyDate)
                                CourseDownloadState.Outdated else CourseDownloadState.Downloaded
                        } else {
                            // A course with no local copy is marked None.
                            it.state.value = CourseDownloadState.None
                        }
                    }
                }
            }

            is GBDataRepository.NearbyCoursesResult.GpsUnavailable -> {
                App.showToast(
                    "GPS가 수신되지 않습니다."
                )
            }

            is GBDataRepository.NearbyCoursesResult.Error -> {
            }
        }
    }
    // A failed fetch is only logged, and nearbyCourses keeps its previous value.
    nearbyCourses.onFailure { Timber.e(it.stackTraceToString()) }

}
