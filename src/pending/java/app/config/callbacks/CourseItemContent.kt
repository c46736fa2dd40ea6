/*
 * Builds the composable body of one golf course card. A box fills the card and takes clicks, and
 * it shows one string resource followed by a 4 dp spacer. The click handler is a
 * NormevelModifyCallback built from the item, onSelect and the constant 8, so that callback
 * decides what reaches onSelect. The caller supplies a ColumnScope when it places this inside a
 * card.
 */
package app.config.callbacks

import app.ui.lambda2.NormevelModifyCallback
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

// Card content of a course item; a click hands the item to onSelect
internal class CourseItemContent(
    val courseItem: GolfCourseItem,
    val onSelect: (GolfCourseItem, String) -> Unit
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Padding comes after clickable, so the 12 dp inset lies inside the touch area. A click
        // runs the NormevelModifyCallback built from this item and onSelect.
        Box(
            modifier = Modifier.fillMaxSize().clickable(
                onClick = NormevelModifyCallback(courseItem, onSelect, 8)
            ).padding(12.dp),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false
        ) {
            // The Row packs its children from the start, so the text comes first and the spacer
            // trails it.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The text comes from the select_season resource, so it is the same on every card;
                // no field of courseItem is shown.
                Text(
                    text = stringResource(R.string.select_season),
                    style = MaterialTheme.typography.bodyMedium
                )
                // Adds a fixed 4 dp gap after the label.
                Spacer(
                    modifier = Modifier.width(4.dp)
                )
            }
        }
    }
}
