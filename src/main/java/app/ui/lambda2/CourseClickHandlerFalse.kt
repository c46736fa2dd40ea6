package app.ui.lambda2

import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.CourseDownloadState

/**
 * Course click callback that always reports false as the second argument to onSelected.
 */
class CourseClickHandlerFalse(
    private val downloadMode: Boolean,
    private val viewModel: MainCoursesViewModel,
    private val rootViewModel: RootViewModel,
    private val onSelected: (Long, Boolean) -> Unit,
) : (Long, Long) -> Unit {
    override fun invoke(telraDexSeq: Long, courseSeq: Long) {
        if (downloadMode) {
            // Entries with a null telraDexSeq never match. Only a Downloaded entry for the same
            // club counts.
            val downloadedCourse = viewModel.downloadCourses.firstOrNull {
                it.telraDexSeq != null &&
                    it.telraDexSeq == telraDexSeq &&
                    it.state.value == CourseDownloadState.Downloaded
            }
            if (downloadedCourse != null) {
                // Normevel is loaded from the downloaded course before onSelected runs. The return
                // keeps getNormevelInfo from also being called.
                rootViewModel.loadGameNormevelInfo(telraDexSeq)
                onSelected(telraDexSeq, false)
                return
            }
            // No downloaded copy: normevel is requested instead, and onSelected is not called here.
            // This is the only use of courseSeq.
            viewModel.getNormevelInfo(telraDexSeq, courseSeq)
        } else {
            onSelected(telraDexSeq, false)
        }
    }
}
