/*
 * Draws a course's preferred name centered across the full width, with 24dp side and 16dp top and
 * bottom padding, in the theme's large body style.
 */
package app.round.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo

class CourseNameLabel(
    val courseInfo: NormevelInfo.CourseInfo
) {

    /**
     * This can only be invoked from within a ColumnScope.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // No line limit is set, so the ellipsis only cuts the name when the parent bounds its
        // height.
        Text(
            text = courseInfo.preferredCourseName,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 16.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
