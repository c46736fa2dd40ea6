/*
 * Shows the scanning image drawable centered in a box that fills the available space, the same
 * layout used for the QR icon content.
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

object SecondImageCardContent {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // The description comes from a string resource, so screen readers announce a localized
            // label, and the image keeps its intrinsic size within the box.
            Image(
                painterResource(id = R.drawable.scorecard_scanning_image),
                contentDescription = stringResource(id = R.string.content_desc_scoring_scanning_image),
            )
        }
    }
}
