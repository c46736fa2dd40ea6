package app.coroutines

import androidx.compose.runtime.MutableState
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Copies every emitted state into each non-null state, so all four always hold
 * the same value.
 */
class DownloadStateCollector(
    private val nearbyState: MutableState<CourseDownloadState>?,
    private val downloadState: MutableState<CourseDownloadState>?,
    private val regionalState: MutableState<CourseDownloadState>?,
    private val searchState: MutableState<CourseDownloadState>?,
    private val viewModel: MainCoursesViewModel
) : FlowCollector<CourseDownloadState> {
    override suspend fun emit(value: CourseDownloadState) {
        Timber.d("requestMapDownload collect $value")
        nearbyState?.value = value
        downloadState?.value = value
        regionalState?.value = value
        searchState?.value = value

        // Failed also emits the normevel error message, after the states are updated.
        if (value is CourseDownloadState.Failed) {
            viewModel.errorMessageFlow.emit(viewModel.context.getString(R.string.can_not_get_normevel))
        }
    }
}
