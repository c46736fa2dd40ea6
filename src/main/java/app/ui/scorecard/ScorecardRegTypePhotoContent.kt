/*
 * Draws the photo counterpart of the edit row, with the same 24dp-padded layout: a weighted text
 * column holds an icon, a title and a labelMedium description, and a 22dp-wide play image sits at
 * the end. Only the icon and the two string resources differ from ScorecardRegTypeEditContent. It
 * must be called from within a Column because of its ColumnScope receiver.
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
import androidx.compose.foundation.layout.width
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
fun ColumnScope.ScorecardRegTypePhotoContent() {
    Row(
        modifier = Modifier.padding(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A drawable painter is used instead of a vector icon, and no size modifier is
                // set, so this icon keeps Icon's default size rather than 20dp.
                Icon(painter = painterResource(R.drawable.ic_compact_scorecard), contentDescription = null)
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = stringResource(R.string.register_scorecard_tab_text_1))
            }
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.register_scorecard_tab_text_2),
                style = MaterialTheme.typography.labelMedium
            )
        }
        // This trailing image matches the edit row's exactly, so both rows align at their right
        // edge when stacked.
        Image(
            painter = painterResource(R.drawable.ic_play),
            contentDescription = null,
            modifier = Modifier.width(22.dp)
        )
    }
}
