package app.ui.waiting

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

// Loads the normevel info of a known course or searches the club, then collects the searched course.
internal suspend fun courseSearchCollect(
    scope: CoroutineScope,
    rootViewModel: RootViewModel,
    inCourseId: Long?,
    viewModel: GameWaitingViewModel,
    state: MutableState<Boolean>,
) {
    // Cleared first so normevel from an earlier course isn't left in view.
    rootViewModel.clearCurrentViewNormevelInfo()
    if (inCourseId != null) {
        viewModel.getNormevelInfo(inCourseId)
        // The flag is set only when the course id is known up front.
        state.value = true
    } else {
        viewModel.searchClub()
    }
    // Nulls and repeats are dropped; collect keeps suspending until the calling coroutine is
    // cancelled.
    snapshotFlow(SearchedCourseSupplier(viewModel))
        .distinctUntilChanged()
        .filterNotNull()
        .collect(CourseFlowCollector(viewModel))
}
