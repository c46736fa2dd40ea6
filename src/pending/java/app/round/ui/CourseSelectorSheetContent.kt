/*
 * Builds the course selector bottom sheet body: a header row with a title and a close icon, then a
 * scrollable course list when one is present. Clicking the close icon runs SheetActions with the
 * scope, sheet state and dismiss callback. The list hands its rows to CourseListBuilder, which
 * gets those same objects plus the selection callback.
 */
package app.round.ui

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
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope

class CourseSelectorSheetContent(
    val courses: List<NormevelInfo.CourseInfo>?,
    val onCourseSelected: (NormevelInfo.CourseInfo) -> Unit,
    val scope: CoroutineScope,
    val sheetState: SheetState,
    val onDismiss: () -> Unit,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(verticalArrangement = Arrangement.Top) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = 24.dp,
                        vertical = 16.dp
                    ),
                horizontalArrangement = Arrangement.Start
            ) {
                // Weight 1 gives the title all the width left over after the spacer and icon,
                // which keeps the icon at the row's end.
                Text(
                    text = stringResource(R.string.course_detail_page_title),
                    modifier = Modifier.weight(1f)
                )
                Spacer(
                    modifier = Modifier.width(
                        16.dp
                    )
                )
                // The content description gives screen readers the close label for this icon.
                Image(
                    painter = painterResource(R.drawable.ic_login_page_close),
                    contentDescription = stringResource(R.string.dialog_button_close),
                    modifier = Modifier
                        .clickable(onClick = SheetActions(scope, sheetState, onDismiss, 3))
                )
            }
            // A null courses list leaves only the header. An empty list still adds a LazyColumn,
            // but with no rows.
            courses?.let {
                // Weight 1 makes the list fill the column height left below the header, and the
                // list scrolls within that space. Padding comes after the background, so the
                // background also covers the padded area.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .background(MaterialTheme.colorScheme.background)
                        .padding(16.dp),
                    content = CourseListBuilder(
                        courses,
                        onCourseSelected,
                        scope,
                        sheetState,
                        onDismiss,
                    )
                )
            }

        }
    }
}
