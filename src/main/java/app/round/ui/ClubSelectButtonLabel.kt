/*
 * Draws the club-select button's label, called inside a Row through the object's invoke operator.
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

/**
 * Padding, fixed width and bold labelMedium style match ClubCancelButtonLabel.
 */
object ClubSelectButtonLabel {
    /**
     * Because the receiver is RowScope, this compiles only inside a Row's content lambda.
     */
    @Composable
    operator fun RowScope.invoke() {
        // The text is looked up from resources each composition.
        val buttonText = stringResource(R.string.button_club_select)

        // The fixed 70 dp width keeps the select and cancel labels the same size whatever text the
        // locale supplies; longer text wraps inside that width.
        Text(
            text = buttonText,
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
