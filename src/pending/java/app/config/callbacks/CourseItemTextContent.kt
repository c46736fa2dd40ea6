/*
 * Draws a full-size tappable box with the start label centred in it. Taps are forwarded to the
 * caller together with the item.
 */
package app.config.callbacks

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

@Composable
fun CourseItemTextContent(
    courseItem: GolfCourseItem,
    onItemClick: (GolfCourseItem, CourseItemCardType) -> Unit,
) {
    // clickable comes before padding, so the 12 dp inset still belongs to the tap area and only
    // the label is pushed inward.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .clickable {
                // This content always reports the normevel type, whatever the item.
                onItemClick(courseItem, CourseItemCardType.COURSE_CARD_TYPE_NORMEVEL)
            }
            .padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row {
            Text(
                text = stringResource(R.string.start),
                style = MaterialTheme.typography.bodyMedium
            )
            // The spacer trails the text, adding 4 dp of empty space to its right inside the row.
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}
