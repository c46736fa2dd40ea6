/*
 * Fills a row with a search icon, an 8 dp gap and a guide label taken from string resources.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

@Composable
fun RowScope.SearchButtonContent() {
    // With no content description the icon is treated as decorative, so accessibility services
    // read only the label beside it.
    Icon(Icons.Outlined.Search, contentDescription = null)
    Spacer(Modifier.width(8.dp))
    Text(stringResource(R.string.photo_scorecard_guide_enter_user_info))
}
