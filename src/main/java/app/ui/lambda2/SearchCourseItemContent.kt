/*
 * Renders one tappable search-result row that shows the course's preferred club name in the body
 * text style, filling the available space and centring its content. A tap passes only the course
 * to onSelect, with no location argument.
 */
package app.ui.lambda2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

/**
 * The ColumnScope receiver means this can only be called from inside a column's content.
 */
@Composable
fun ColumnScope.SearchCourseItemContent(
    course: GolfCourseItem,
    onSelect: (GolfCourseItem) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable { onSelect(course) }
            .padding(12.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = course.preferredClubName,
                style = MaterialTheme.typography.bodyMedium,
            )
            // The Spacer adds 4dp of empty width after the name at the end of the row.
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
