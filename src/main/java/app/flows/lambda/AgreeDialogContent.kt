/*
 * Renders the body of the agree dialog: an info message, then one row with a switch for the
 * required terms and one for marketing, separated by a gray divider. Each switch reads and writes
 * the MutableState the caller passes in. The caller therefore owns the checked values, and this
 * composable keeps no state of its own.
 */
package app.flows.lambda

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

@Composable
fun AgreeDialogContent(
    termsChecked: MutableState<Boolean>,
    marketingChecked: MutableState<Boolean>
){
    // Fixed 330dp width; both rows fill it with fillMaxWidth.
    Column(
        modifier = Modifier.width(330.dp) ,
        verticalArrangement = Arrangement.Top) {
        Text(stringResource(R.string.message_terms_info))
        Spacer(modifier = Modifier.height(16.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the label all width the switch leaves, so a long label wraps
            // instead of pushing the switch out; the end padding keeps a 16dp gap.
            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f),
                text = stringResource(R.string.title_terms_required))
            // The change lambda is remembered with termsChecked as its key, so a new lambda is
            // built only when the caller passes a different state object, not on each
            // recomposition.
            Switch(
                checked = termsChecked.value,
                onCheckedChange = remember(termsChecked) { {termsChecked.value = it} })
        }
        Spacer(modifier = Modifier.height(8.dp))
        HorizontalDivider(
            thickness = 1.dp,
            color = Color.Gray)
        Spacer(modifier = Modifier.height(8.dp))
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier
                    .padding(end = 16.dp)
                    .weight(1f),
                text = stringResource(R.string.title_terms_marketing))
            // Same remembered-callback pattern as the terms switch, writing into marketingChecked.
            Switch(
                checked = marketingChecked.value,
                onCheckedChange = remember(marketingChecked) { {marketingChecked.value = it} })
        }
    }
}
