/*
 * Checks the last known location against the teebox polygons of every course in the normevel info,
 * and stores a matching course in the view model. Each teebox is widened by 20.0 before the
 * containment check, so a location just outside its drawn edge still counts.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import kotlinx.coroutines.delay
import me.ixvito.geok.LatLng
import me.ixvito.geok.geometry.AdvPolygon
import timber.log.Timber

/**
 * Polls once a second until a course is found. It waits quietly while normevel info or the last
 * location is missing.
 */
suspend fun courseSearchLoop(viewModel: InCourseInitWaitingViewModel) {
    while (true) {
        // A match is stored during a pass but only seen here on the next pass, after the
        // one-second delay. A course set by anything else also ends the loop.
        if (viewModel.searchedCourse.value != null) return
        viewModel.searchedNormevelInfo.value?.let { normevelInfo ->
            viewModel.lastLocation.get()?.run {
                LatLng(latitude, longitude)
            }?.let { currentLatLng ->
                Timber.d("currentLatLng $currentLatLng")
                // The scan does not stop at a match, so if teeboxes of several courses contain the
                // location, the last course in list order wins.
                normevelInfo.courseList.forEach { course ->
                    course.holeList.forEach { hole ->
                        hole.teeboxList.forEach { element ->
                            Timber.d("teebox elements ${element.size}")
                            // A teebox needs more than three points to form a polygon
                            element.takeIf { it.size > 3 }?.let { teeboxElements ->
                                Timber.d("teeboxElements $teeboxElements")
                                teeboxElements.map { location ->
                                    LatLng(location.latitude, location.longitude)
                                }.let { latLngPolygonElement ->
                                    AdvPolygon(latLngPolygonElement)
                                }.getExpandedAdvPolygon(
                                    20.0
                                ).contains(
                                    currentLatLng
                                )
                            }?.let { isInTeebox ->
                                if (isInTeebox) {
                                    viewModel.searchedCourse.value = course
                                }
                            }
                        }
                    }
                }
            }
        }
        // Cancelling the calling coroutine ends the loop at this suspension point.
        delay(1000L)
    }
}
