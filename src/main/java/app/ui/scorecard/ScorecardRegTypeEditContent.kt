/*
 * Draws one padded row. On the left are an edit icon and a title, with a smaller description
 * beneath them. A play image trails on the right. The text column gets weight 1f, so it takes all
 * width left after the image and pushes the image to the row's end. As an extension on
 * ColumnScope, it can only be called inside a Column's content. It has no parameters or callbacks,
 * so any click handling has to come from the enclosing composable.
 */
package app.ui.scorecard

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R

@Composable
fun ColumnScope.ScorecardRegTypeEditContent() {
    Row(
        modifier = Modifier.padding(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Sized explicitly to 20dp, unlike the photo variant's icon, which keeps Icon's
                // default size. The null description makes it decorative for accessibility
                // services.
                Icon(Icons.Filled.Edit, contentDescription = null, modifier = Modifier.size(20.dp))
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = stringResource(R.string.register_scorecard_tab_text_3))
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.register_scorecard_tab_text_4),
                style = MaterialTheme.typography.labelMedium
            )
        }
        // Only the width is fixed at 22dp, and the height is left to the image's own measurement.
        // Its null description, like the icon's, leaves it unannounced.
        Image(
            painter = painterResource(R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier.width(22.dp)
        )
    }
}
