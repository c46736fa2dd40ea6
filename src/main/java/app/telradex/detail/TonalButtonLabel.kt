/*
 * Fills a button's row with an add icon followed by the new-club text. The icon has no content
 * description, so accessibility services announce only the text. The 4 dp horizontal padding keeps
 * the text off the icon.
 */
package app.telradex.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

@Composable
fun RowScope.TonalButtonLabel() {
    Icon(
        painter = painterResource(id = R.drawable.content_add),
        contentDescription = null
    )
    Text(
        text = stringResource(R.string.new_club),
        modifier = Modifier.padding(horizontal = 4.dp, vertical = 0.dp),
        textAlign = TextAlign.Center,
    )
}
