/*
 * Draws one full-width tappable row for a golf course item, meant to be placed inside a Column. A
 * tap passes the item's telraDexSeq, converted to Long, and its normevelModifyDate to onSelect.
 */
package app.ui.lambda2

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
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

class CourseItemContent(
    val item: GolfCourseItem,
    val onSelect: (Long, Long) -> Unit,
) {
    /**
     * Because invoke is an extension on ColumnScope, it can only be called from within a Column's
     * content lambda.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        // The clickable modifier comes before padding, so the 12dp padding area also responds to
        // taps.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Items without telraDexSeq ignore the click; normevelModifyDate is passed on
                    // even when null.
                    item.telraDexSeq?.let { seq ->
                        onSelect(seq.toLong(), item.normevelModifyDate)
                    }
                }
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            // The Row wraps its content, so the Box centers the spacer and text together as one
            // unit.
            Row(horizontalArrangement = Arrangement.Start) {
                Spacer(modifier = Modifier.width(4.dp))
                // The label is a fixed string resource, so every item shows the same text whatever
                // its data.
                Text(
                    text = stringResource(R.string.my_records_empty_button_register),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
