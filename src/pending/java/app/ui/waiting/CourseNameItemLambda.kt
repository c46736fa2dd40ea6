/*
 * Shows one course name as a full-width, centered, tappable text row for a sheet's column. A tap
 * writes the course into the view model's searchedCourse, hides the sheet in the caller's scope,
 * then calls onDismiss.
 */
package app.ui.waiting

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * This is one clickable row per course. Tapping it selects that course and closes the sheet.
 */
class CourseNameItemLambda(
    private val sheetState: SheetState,
    private val viewModel: InCourseInitWaitingViewModel,
    private val courseInfo: NormevelInfo.CourseInfo,
    private val onDismiss: () -> Unit,
    private val scope: CoroutineScope
) {
    /**
     * Operator invoke lets an instance be called with the column's scope from the sheet's content.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Clickable comes before padding, so the touch area includes the 24 dp and 16 dp padding.
        Text(
            text = courseInfo.preferredCourseName,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // The choice is stored before the sheet animates away, so it holds even if
                    // hiding is cancelled.
                    viewModel.searchedCourse.value = courseInfo

                    // hide() suspends while the sheet animates, so it must run in a launched
                    // coroutine.
                    scope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        // The handler runs even if hiding was cancelled, so onDismiss fires only
                        // when the sheet really ended up hidden.
                        if (!sheetState.isVisible) onDismiss.invoke()
                    }
                }
                .padding(horizontal = 24.dp, vertical = 16.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge
        );
    }
}
