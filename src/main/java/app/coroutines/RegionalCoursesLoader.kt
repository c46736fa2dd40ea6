/*
 * Fetches a region's golf courses, turns each into a GolfCourseItem with a download state, and
 * appends them to the view model's regionalCourses list. The download state comes from matching
 * each course against the view model's downloadCourses by telraDexSeq. On failure it emits a
 * generic error message on errorMessageFlow instead.
 */
package app.coroutines

import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

class RegionalCoursesLoader(
    private val viewModel: MainCoursesViewModel,
    private val countryCode: String?,
    private val regionCode: String,
) {
    suspend fun load() {
        // With a country code, the repository call that also takes the country is used; a null
        // country code falls back to the region-only lookup.
        val result = if (countryCode != null) {
            GBDataRepository.getCoursesWithStates(regionCode, countryCode)
        } else {
            GBDataRepository.getCourses(regionCode)
        }

        // Items are appended after sorting with RegionalCourseComparator, so anything already in
        // regionalCourses stays and a repeated load adds the same courses again.
        result.onSuccess { list ->
            viewModel.regionalCourses.addAll(
                list
                    .sortedWith(RegionalCourseComparator())
                    .map { course ->

                        val golfCourseItem = GolfCourseItem(
                            telraDexSeq = course.telradexSeq,
                            telradexNameEng = course.telradexNameEng,
                            telradexNameLocal = course.telradexNameLocal,
                            locationX = course.locationX,
                            locationY = course.locationY,
                            modifyDate = course.modifyDate,
                            normevelModifyDate = course.normevelModifyDate,
                        ).apply {
                            address = course.address
                        }

                        // A course counts as downloaded when downloadCourses holds an entry with
                        // the same telraDexSeq.
                        val downloadedCourse = viewModel.downloadCourses.find {
                            it.telraDexSeq == golfCourseItem.telraDexSeq
                        }

                        // A stored normevelModifyDate older than the fetched one gives Outdated. An
                        // equal or newer date gives Downloaded. No stored entry gives None.
                        golfCourseItem.state.value = downloadedCourse?.let {
                            if (it.normevelModifyDate < golfCourseItem.normevelModifyDate) {
                                CourseDownloadState.Outdated
                            } else {
                                CourseDownloadState.Downloaded
                            }
                        } ?: CourseDownloadState.None

                        golfCourseItem
                    }
            )
        }

        // A failed result emits one localized bad-request string; the exception itself is neither
        // logged nor passed on.
        result.exceptionOrNull()?.let {
            viewModel.errorMessageFlow.emit(viewModel.context.getString(R.string.bad_request_message))
        }
    }
}
