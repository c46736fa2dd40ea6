/*
 * Reports the chosen course first, then launches the sheet hide in scope and attaches a
 * CompletionCallback wrapping onDismissed to that hide job.
 */
package app.round.ui

import androidx.compose.material3.SheetState
import app.ui.wrap.CompletionCallback
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ConfirmCourseAction(
    private val onCourseSelected: (NormevelInfo.CourseInfo) -> Unit,
    private val courseInfo: NormevelInfo.CourseInfo,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismissed: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onCourseSelected(courseInfo)
        // A completion handler on this job runs after the job ends, whether the hide finished or
        // was cancelled.
        scope.launch {
            sheetState.hide()
        }.invokeOnCompletion(CompletionCallback(19, onDismissed))
    }
}
