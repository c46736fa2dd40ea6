/*
 * Fills a card's column with a single status line: the localized syncing message is centred in a
 * box that takes all the available space less 12 dp of padding on every side. It keeps no state,
 * so the shared INSTANCE is reused, and invoke needs a ColumnScope receiver.
 */
package app.config.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

class GbWatchCardContentLambda {
    
    @Composable
    fun ColumnScope.invoke() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(12.dp),
            contentAlignment = Alignment.Center
        ) {
            Row(
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = stringResource(R.string.connect_syncing_gb_watch),
                    style = MaterialTheme.typography.bodyMedium
                )
                
                // The trailing 4 dp spacer widens the centred row, so the text sits 2 dp left of
                // true centre.
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
    }

    companion object {
        val INSTANCE = GbWatchCardContentLambda()
    }
}
