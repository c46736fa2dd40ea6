/*
 * Lays out one golf course item as two equal-width outlined cards side by side, shaped together as
 * a pill split down the middle. The left card holds the type A text content and the right card the
 * type B content. Both get the same item and click callback, and each content chooses which card
 * type it passes back.
 */
package app.config.callbacks

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem

/**
 * Declared on ColumnScope, so it can only be called inside a Column, and the Row spans that
 * column's full width.
 */
@Composable
fun ColumnScope.CourseItemCardsContent(
    courseItem: GolfCourseItem,
    onItemClick: (GolfCourseItem, CourseItemCardType) -> Unit,
) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start) {
        // weight(1f) on both cards splits the row evenly. The 50 percent rounding on the start
        // corners rounds the outer left end, while the inner corners stay square so the cards meet
        // flush.
        Card(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            shape = RoundedCornerShape(
                topStartPercent = 50,
                topEndPercent = 0,
                bottomEndPercent = 0,
                bottomStartPercent = 50
            ),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = Color.White,
            ),
            border = BorderStroke(width = 0.5.dp, color = Color.White)
        ) {
            CourseItemCardTypeATextContent(
                courseItem = courseItem,
                onItemClick = onItemClick
            )
        }
        // Mirrors the left card with only the end corners rounded, so the pair reads as one pill
        // with a 0.5 dp white seam.
        Card(
            modifier = Modifier
                .weight(1f)
                .fillMaxSize(),
            shape = RoundedCornerShape(
                topStartPercent = 0,
                topEndPercent = 50,
                bottomEndPercent = 50,
                bottomStartPercent = 0
            ),
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
                contentColor = Color.White,
            ),
            border = BorderStroke(width = 0.5.dp, color = Color.White)
        ) {
            CourseItemCardTypeBTextContent(
                courseItem = courseItem,
                onItemClick = onItemClick
            )
        }
    }
}
