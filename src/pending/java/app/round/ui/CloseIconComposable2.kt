/*
 * Draws the standard filled close icon tinted white, with a localized string resource as its
 * description for screen readers.
 */
package app.round.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

object CloseIconComposable2 {
    @Composable
    operator fun invoke() {
        // The tint is fixed, so the icon stays white whatever the surrounding content color is.
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.content_desc_scoring_close),
            tint = Color.White
        )
    }
}
