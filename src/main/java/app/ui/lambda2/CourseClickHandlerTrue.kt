/*
 * Handles a tap on a course, given its club and course sequence numbers. In download mode, a club
 * with a Downloaded entry has its normevel loaded and is then reported through onSelected;
 * otherwise normevel info is requested by both sequence numbers. Outside download mode the tap is
 * reported straight to onSelected.
 */
package app.ui.lambda2

import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState

class CourseClickHandlerTrue(
    private val downloadMode: Boolean,
    private val viewModel: MainCoursesViewModel,
    private val rootViewModel: RootViewModel,
    private val onSelected: (Long, Boolean) -> Unit,
) : (Long, Long) -> Unit {
    override fun invoke(telraDexSeq: Long, courseSeq: Long) {
        if (downloadMode) {
            // firstOrNull stops at the first matching entry, so duplicate downloads of one club
            // are harmless.
            val downloadedCourse = viewModel.downloadCourses.firstOrNull {
                it.telraDexSeq != null &&
                    it.telraDexSeq == telraDexSeq &&
                    it.state.value == CourseDownloadState.Downloaded
            }
            // The return keeps a downloaded club from also triggering getNormevelInfo.
            if (downloadedCourse != null) {
                rootViewModel.loadGameNormevelInfo(telraDexSeq)
                // The flag passed to onSelected is true in both branches that call it.
                onSelected(telraDexSeq, true)
                return
            }
            viewModel.getNormevelInfo(telraDexSeq, courseSeq)
        } else {
            onSelected(telraDexSeq, true)
        }
    }
}
