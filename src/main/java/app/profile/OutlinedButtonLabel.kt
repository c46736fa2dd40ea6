/*
 * Draws the purchase-request text, centred in a 200 dp width, through the shared INSTANCE;
 * PurchaseCardContent uses it as its button content.
 */
package app.profile

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R

class OutlinedButtonLabel {
    companion object {
        val INSTANCE = OutlinedButtonLabel()
    }

    @Composable
    operator fun invoke() {
        // Text longer than 200 dp wraps onto more lines, each one centred.
        Text(
            text = stringResource(
                id = R.string.golf_counselor_request_purchase
            ), modifier = Modifier.width(200.dp), textAlign = TextAlign.Center
        )
    }

}
