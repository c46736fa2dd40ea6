/*
 * Draws the body of a course selection bottom sheet: a header row with a title and a close icon,
 * then, when a course list is present, a scrolling list with one row per course. The close icon
 * and every row are given the same coroutine scope, sheet state and dismiss callback, so closing
 * logic is built from one set of inputs.
 */
package app.ui.waiting

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.animation.SheetActions

import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.game.waiting.CourseItemContent
import com.calvoto.fyardage.ui.screen.main.game.waiting.CourseItemTypeDefault
import com.calvoto.fyardage.ui.screen.main.game.waiting.CourseItemTypeTransform
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

import kotlinx.coroutines.CoroutineScope

/**
 * courses may be null, in which case only the header is drawn; the view model is only passed on to
 * the rows.
 */
class CourseSelectorSheetContent2(private val courses: List<NormevelInfo.CourseInfo>?, private val viewModel: InCourseInitWaitingViewModel,
                         private val scope: CoroutineScope, private val sheetState: SheetState, private val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // The header is drawn first and the list below it, both inside one top-aligned column.
        Column(verticalArrangement = Arrangement.Top) {
            // The header spans the full width, with 24dp side padding and 16dp top and bottom
            // padding.
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start
            ) {
                // weight(1f) gives the title all the width left after the spacer and icon, which
                // pushes the icon to the end even though the row arranges from the start.
                Text(
                    text = stringResource(R.string.select_course_list_dialog_title),
                    modifier = Modifier.weight(1f)
                )

                Spacer(modifier = Modifier.width(16.dp))

                // Clicking the icon runs a SheetActions built from the scope, sheet state and
                // onDismiss; the localized content description labels the icon for accessibility.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(R.string.dialog_close),
                    modifier = Modifier.clickable(
                        onClick = SheetActions(scope, sheetState, onDismiss, 9)
                    )
                )
            }

            // An empty list still builds the LazyColumn with no rows; only null leaves it out.
            if (courses != null) {
                // weight(1f) gives the list the height left under the header, so a long list
                // scrolls inside the sheet instead of pushing the header away; the padding is
                // applied inside the background colour.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(color = MaterialTheme.colorScheme.background)
                        .padding(16.dp)
                ) {
                    // With no key, rows are identified by position, so rows keep their state by
                    // index if courses reorder; content types come from CourseItemTypeTransform
                    // over the list with CourseItemTypeDefault.
                    items(
                        count = courses.size,
                        key = null,
                        contentType = CourseItemTypeTransform(CourseItemTypeDefault, courses)
                    ) {
                        // Each row builds a CourseItemContent from the shared arguments and calls
                        // it with its list index; the final 0 is an empty changed mask, so no
                        // argument is treated as already known to be unchanged.
                        index ->
                        // the item content is compiled composable code that takes the composer explicitly
                        CourseItemContent(
                            courses,
                            viewModel,
                            scope,
                            sheetState,
                            onDismiss
                        )
                        .invoke(this, index, currentComposer, 0)
                    }
                }
            }
        }
    }
}
