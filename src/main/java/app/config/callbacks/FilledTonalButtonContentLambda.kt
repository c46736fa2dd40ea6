/*
 * Draws a button row's content: a fixed 250 dp box with the localized config label centred and an
 * image pinned to the end edge. The class keeps no state, so one shared INSTANCE serves every
 * caller, and invoke needs a RowScope receiver.
 */
package app.config.callbacks

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

class FilledTonalButtonContentLambda {
    
    @Composable
    fun RowScope.invoke() {
        Box(
            modifier = Modifier.width(250.dp)
        ) {
            // The 16 dp end padding makes the centred element wider, so the label sits 8 dp toward
            // the start and stays clear of the image at the end edge.
            Text(
                text = stringResource(R.string.config),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 0.dp, end = 16.dp),
                style = MaterialTheme.typography.bodyLarge.copy(
                    fontWeight = FontWeight.Medium
                )
            )
            
            // contentDescription is null, so accessibility services skip the image and read only
            // the label.
            Image(
                painter = painterResource(R.drawable.bt_connect_device),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
            )
        }
    }

    companion object {
        val INSTANCE = FilledTonalButtonContentLambda()
    }
}
