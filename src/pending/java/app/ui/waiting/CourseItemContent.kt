/*
 * Draws one course as a full-width, centred text row showing its preferred name, cut off with an
 * ellipsis when it is too long. Tapping the row runs a CourseSelectHandler built from the same
 * sheet state, view model, course, click callback and scope. The holder therefore only stores
 * these values and passes them through to the handler.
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
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import kotlinx.coroutines.CoroutineScope

class CourseItemContent(
    private val sheetState: SheetState,
    private val viewModel: GameWaitingViewModel,
    private val course: NormevelInfo.CourseInfo,
    private val onClick: () -> Unit,
    private val scope: CoroutineScope,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Because clickable comes before padding in the modifier chain, the 24 by 16 dp padding
        // around the text also takes taps.
        Text(
            text = course.preferredCourseName,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = CourseSelectHandler(sheetState, viewModel, course, onClick, scope))
                .padding(horizontal = 24.dp, vertical = 16.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}
