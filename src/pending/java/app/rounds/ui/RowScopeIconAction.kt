/*
 * Row content that draws a grey clickable icon followed by a 16 dp spacer, and sends taps on the
 * icon to the supplied onClick.
 */
package app.rounds.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

// Lambda for @Composable RowScope.() -> Unit
class RowScopeIconAction(
    private val onClick: () -> Unit
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(p1: RowScope) {
        // The content description comes from a string resource so screen readers can announce the
        // icon, and clickable makes the icon's own bounds the tap target.
        Icon(
            painter = painterResource(R.drawable.ic_more_grey),
            contentDescription = stringResource(R.string.edit_content_description),
            modifier = Modifier.clickable(onClick = onClick)
        )
        // The spacer leaves a fixed 16 dp gap after the icon inside the row.
        Spacer(modifier = Modifier.width(16.dp))
    }
}
