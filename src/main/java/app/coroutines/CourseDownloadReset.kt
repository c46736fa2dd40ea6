/*
 * Returns a club, keyed by telraDexSeq, to the not-downloaded state after its stored data is
 * removed, as one suspending call that must run inside a coroutine.
 */
package app.coroutines

import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState
import com.valtatix.dorravel.serverlib.GBDataRepository

class CourseDownloadReset(private val telraDexSeq: Long, private val viewModel: MainCoursesViewModel) {
    suspend fun reset() {
        // Stored normevel is deleted first, then the club is marked not downloaded in each list.
        GBDataRepository.deleteNormevelInfo(telraDexSeq, true)
        // nearbyCourses is read through its current value, which may be null, and then this list
        // is skipped; find touches only the first entry with the id in each list.
        viewModel.nearbyCourses.value?.find {
            it.telraDexSeq == telraDexSeq
        }?.let {
            it.state.value = CourseDownloadState.None
        }
        viewModel.regionalCourses.find {
            it.telraDexSeq == telraDexSeq
        }?.let {
            it.state.value = CourseDownloadState.None
        }
        viewModel.searchCourses.find {
            it.telraDexSeq == telraDexSeq
        }?.let {
            it.state.value = CourseDownloadState.None
        }
    }
}
