/*
 * Searches courses by keyword on the server and appends the results, sorted by local name, to the
 * view model's search list. Each result is rebuilt as a GolfCourseItem whose download state is set
 * by matching telraDexSeq against downloadCourses. A failed search emits a localized error message
 * instead.
 */
package app.coroutines

import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

suspend fun searchCoursesAction(keyword: String, viewModel: MainCoursesViewModel) {
    val results = GBDataRepository.searchCoursesByKeyword(keyword)
    if (results.isSuccess) {
        // Results are appended, so earlier entries in searchCourses stay in the list.
        viewModel.searchCourses.addAll(
            results.getOrThrow().sortedBy {
                // Sorting happens before mapping, so the list follows telradexNameLocal in
                // ascending order.
                it.telradexNameLocal
            }.map {
                GolfCourseItem(
                    telraDexSeq = it.telradexSeq,
                    telradexNameEng = it.telradexNameEng,
                    telradexNameLocal = it.telradexNameLocal,
                    locationX = it.locationX,
                    locationY = it.locationY,
                    modifyDate = it.modifyDate,
                    normevelModifyDate = it.normevelModifyDate,
                ).apply {
                    countryCode = it.countryCode
                    address = it.address
                }.also { item ->
                    // A course already on the device is outdated when the server has newer normevel data
                    viewModel.downloadCourses.find {
                        // Only the first downloaded course with the same telraDexSeq is compared.
                        item.telraDexSeq == it.telraDexSeq
                    }?.also {
                        // Only a strictly older local normevelModifyDate counts as Outdated; equal
                        // dates count as Downloaded.
                        item.state.value =
                            if (it.normevelModifyDate < item.normevelModifyDate) CourseDownloadState.Outdated else CourseDownloadState.Downloaded
                    } ?: run {
                        // Courses not found among downloadCourses are marked None.
                        item.state.value = CourseDownloadState.None
                    }
                }
            }
        )
    }
    // isSuccess and isFailure are exclusive, so exactly one of the two branches runs.
    if (results.isFailure) {
        viewModel.errorMessageFlow.emit(
            viewModel.context.getString(
                R.string.server_error_message_search_course
            )
        )
    }
}
