/*
 * Shows the change-club-type text as a tappable label in a row. Padding is applied after
 * clickable, so the 12 dp margin is inside the touch area.
 */
package app.telradex.detail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

@Composable
fun RowScope.ClickableLabel(onClick: () -> Unit) {
    Text(
        text = stringResource(R.string.change_club_type),
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(12.dp),
    )
}
