/*
 * Supplies one reusable composable lambda that shows the cancel string resource in gray, centered
 * in a fixed 100 dp width.
 */
package app.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

object TextButtonLabelLambda {
    /**
     * Uses the same 100 dp width and centering as the confirm label, so both labels come out the
     * same width, and the gray color sets cancel apart from confirm.
     */
    val instance: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.profile_dialog_cancel),
            modifier = Modifier.width(
                100.dp
            ),
            color = Color.Gray,
            textAlign = TextAlign.Center,
        )
    }
}
