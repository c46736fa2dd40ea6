/*
 * Centers the score card drawable inside a box that fills all the space its enclosing column
 * allows.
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

/**
 * Card content showing the score card image centered.
 */
object ScoreCardImageContent {
    @Composable
    operator fun ColumnScope.invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // No modifier is set, so the image keeps its painter's intrinsic size. The content
            // description comes from resources and therefore follows the device locale.
            Image(
                painter = painterResource(R.drawable.intro_img_scorecard),
                contentDescription = stringResource(R.string.accessibility),
            )
        }
    }
}
