/*
 * Draws the localized club-cancel label as bold, centered text in the medium label style; the
 * invoke operator is a RowScope extension, so it is called from inside a Row's content.
 */
package app.round.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

object ClubCancelButtonLabel {
    @Composable
    operator fun RowScope.invoke() {
        val cancelLabel =
            stringResource(R.string.button_club_cancel)

        // Padding comes before width, so the text itself is 70dp wide and the 4dp on each side
        // adds to that, making a 78dp slot. Longer translations wrap rather than widen it.
        Text(
            text = cancelLabel,
            modifier = Modifier
                .padding(
                    horizontal = 4.dp,
                    vertical = 0.dp
                )
                .width(70.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold)
        )
    }
}
