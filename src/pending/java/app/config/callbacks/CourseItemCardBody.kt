/*
 * Draws a full-width tappable card body for one golf course item, showing the reflect label, as an
 * object usable anywhere a composable ColumnScope content lambda is expected. A tap anywhere in
 * the card hands the stored item and IntSize.Zero to the callback given at construction.
 */
package app.config.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

/**
 * The receiver of the implemented extension type arrives as the scope parameter of invoke.
 */
class CourseItemCardBody(
    private val courseItem: GolfCourseItem,
    private val onItemClick: (GolfCourseItem, IntSize) -> Unit,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Clickable precedes padding, so the 12dp margin is inside the touch target.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { onItemClick(courseItem, IntSize.Zero) })
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The row wraps its content and the box centres it, so Arrangement.Start only orders
            // the children within that width.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The 4dp gap sits before the label and shifts it away from the row's start.
                Spacer(Modifier.width(4.dp))
                // For an 80dp label the row is 84dp wide, which puts the label's centre 2dp right
                // of the card's centre.
                Text(
                    text = stringResource(id = R.string.course_edit_btn_reflect),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
