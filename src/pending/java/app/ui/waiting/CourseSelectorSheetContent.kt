/*
 * Draws the content of a bottom sheet for choosing a round course. A header row holds a
 * description and a close icon. Below it comes a scrollable list of courses built by
 * CourseListContent. The close icon's click handler is a SheetActions built from the coroutine
 * scope, sheet state and onDismiss. The list content gets those same inputs plus the view model.
 * All of them are fixed when the instance is constructed.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.animation.SheetActions
import com.calvoto.fyardage.R
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope

class CourseSelectorSheetContent(
    private val courses: List<NormevelInfo.CourseInfo>?,
    private val viewModel: GameWaitingViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit,
) {
    /**
     * As an operator extension on ColumnScope, an instance is called like a composable lambda from
     * inside a column.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            verticalArrangement = Arrangement.Top,
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp, vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
            ) {
                // Weight 1 gives the description all row width left after the spacer and icon, so
                // long text wraps instead of pushing the icon out.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(R.string.waiting_select_screen_round_course_sheet_description),
                )
                Spacer(modifier = Modifier.width(16.dp))
                // A tap on the icon runs the SheetActions handler, built from the scope, sheet
                // state, onDismiss and the value 7.
                Image(
                    painter = painterResource(R.drawable.ic_bottom_sheet_close),
                    contentDescription = stringResource(id = R.string.close),
                    modifier =
                        Modifier.clickable(
                            onClick = SheetActions(scope, sheetState, onDismiss, 7),
                        ),
                )
            }
            // When courses is null, the list is left out and only the header row is drawn; an
            // empty list still creates the LazyColumn.
            if (courses != null) {
                // Weight 1 makes the list fill the column height left below the header. The
                // background is applied before the padding, so the padded area is painted too.
                LazyColumn(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(MaterialTheme.colorScheme.background)
                            .padding(16.dp),
                    content = CourseListContent(courses, viewModel, scope, sheetState, onDismiss),
                )
            }
        }
    }
}
