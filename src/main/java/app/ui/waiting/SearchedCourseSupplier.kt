/*
 * Exposes the view model's searched course as a plain function, which courseSearchCollect feeds to
 * snapshotFlow and whose null results it filters out.
 */
package app.ui.waiting

import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

/** Used in snapshotFlow inside courseSearchCollect. */
internal class SearchedCourseSupplier(
    private val viewModel: GameWaitingViewModel,
) : () -> NormevelInfo.CourseInfo? {
    override fun invoke(): NormevelInfo.CourseInfo? = viewModel.searchedCourse.value
}
