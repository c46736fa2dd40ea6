/*
 * Runs one normevel fetch for a course, then either hands the result to the view model's map
 * download or reports the failure and resets the screen states.
 */
package app.coroutines

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.GBDataRepository
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import timber.log.Timber

/**
 * Fetches normevel info and passes it to requestMapDownload. The four states are only touched on
 * failure, and null ones are skipped.
 */
suspend fun downloadNormevel(
    courseId: Long,
    roundId : Long?,
    viewModel: MainCoursesViewModel,
    nearbyState: MutableState<CourseDownloadState>?,
    downloadState: MutableState<CourseDownloadState>?,
    regionalState: MutableState<CourseDownloadState>?,
    searchState: MutableState<CourseDownloadState>?
) {
    // Called with useForcedUpdate and isUserDownload both true; roundId may be null and is passed
    // through as given.
    val result = GBDataRepository.getNormevelInfo(courseId, roundId, useForcedUpdate = true, isUserDownload = true)
    if (result.isSuccess) {
        // getOrThrow cannot throw here because isSuccess was checked first.
        val normevelInfo: NormevelInfo = result.getOrThrow()
        Timber.d("result ${normevelInfo.normevelModifyDate}")
        viewModel.requestMapDownload(normevelInfo)

    } else {
        // The error is emitted before the states are reset, the opposite order from
        // DownloadStateCollector, which updates its states first.
        viewModel.errorMessageFlow.emit(viewModel.context.getString(R.string.can_not_get_normevel))
        // Each non-null state is reset to None rather than Failed.
        nearbyState?.value = CourseDownloadState.None
        downloadState?.value = CourseDownloadState.None
        regionalState?.value = CourseDownloadState.None
        searchState?.value = CourseDownloadState.None
    }
}
