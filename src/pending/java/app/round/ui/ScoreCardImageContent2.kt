/*
 * Fills the available space and centers a full score-card drawable, labeled for accessibility
 * through a string resource. Being a singleton with a ColumnScope invoke, it can only be called
 * from inside a column.
 */
package app.round.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

object ScoreCardImageContent2 {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // No modifier is given, so the image takes the painter's own size within the box's
            // bounds.
            Image(
                painter = painterResource(R.drawable.premium_score_card_full),
                contentDescription = stringResource(R.string.golf_buddy_score_card)
            )
        }
    }
}
