/*
 * Row content for a button: a bold labelMedium text from R.string.shot, centred in a fixed 90 dp
 * width with 4 dp horizontal padding, so the label takes the same space whatever the string's
 * length. As a RowScope lambda, it fits Row-based slots such as a button's content.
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

internal val GradientButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(id = R.string.shot),
        modifier = Modifier
            .padding(horizontal = 4.dp, vertical = 0.dp)
            .width(90.dp),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.labelMedium.copy(
            fontWeight = FontWeight.Bold
        )
    )
}
