/*
 * Defines a composable label for a tonal button's content: a 14dp watch icon, a 4dp gap, then the
 * connect-watch text. The icon has no content description, so the text alone carries the meaning
 * for accessibility.
 */
package app.ui.screenlambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/**
 * The RowScope receiver means this can only be passed where a row-style content slot is expected,
 * such as a Material button's content.
 */
val ComposableTonalIconLabel: @Composable RowScope.() -> Unit = {
    androidx.compose.material3.Icon(
        painter = painterResource(id = R.drawable.ic_tonal_button_watch),
        contentDescription = null,
        modifier = Modifier.size(14.dp)
    )
    Spacer(Modifier.width(4.dp))
    androidx.compose.material3.Text(
        text = stringResource(id = R.string.connect_watch)
    )
}
