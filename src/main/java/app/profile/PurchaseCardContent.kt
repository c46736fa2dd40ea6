/*
 * Lays out a purchase card as one padded column. It starts with an icon row holding the purchase
 * info text, then shows either the current product name and payment date or a no-purchase message.
 * A full-width outlined button and a refund note follow. Nothing is held as state: purchase and
 * onClick are fixed at construction, so showing other data means building a new instance.
 */
package app.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.purchase.PurchaseResponse

/**
 * A null purchase selects the no-purchase message; onClick goes to the button unchanged.
 */
class PurchaseCardContent(
    private val purchase: PurchaseResponse?,
    private val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null content description leaves the icon unlabelled for screen readers,
                // marking it as decorative.
                Image(painterResource(R.drawable.ic_info), null)
                Spacer(Modifier.width(8.dp))
                Text(
                    text = stringResource(R.string.golf_counselor_google_purchase_info),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // Because purchase is a private val, this check smart-casts it to non-null for both
            // rows below.
            if (purchase != null) {
                Row(horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = stringResource(R.string.golf_counselor_current_product),
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(text = purchase.preferredProductName)
                }
                Row(horizontalArrangement = Arrangement.Start) {
                    Text(
                        text = stringResource(R.string.golf_counselor_payment_date),
                        style = MaterialTheme.typography.labelMedium
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The date appears in whatever form its toString gives; no locale formatting
                    // is applied here.
                    Text(text = purchase.purchaseDate.toString())
                }
            } else {
                Text(
                    text = stringResource(R.string.golf_counselor_no_purchase),
                    style = MaterialTheme.typography.labelMedium
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The container takes the theme background colour in place of the outlined default,
            // and the content lambda draws the shared OutlinedButtonLabel, whose fixed 200 dp text
            // sits inside this full-width button.
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.background
                ),
                content = { OutlinedButtonLabel.INSTANCE() }
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.golf_counselor_request_refund),
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
