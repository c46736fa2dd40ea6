/*
 * Draws the decoration for a round partner's name field: a white, 12dp-padded box with the field
 * inside and a grey name hint shown while the partner's `scoreCardUsrName` is empty.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner

/**
 * Unlike `NameFieldDecoration`, the hint reads a plain property of `partner` rather than a
 * `MutableState`.
 */
class PartnerNameDecoration(
    private val partner: RoundPartner
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Background comes before padding, so the padded area is white too.
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(12.dp)
        ) {
            innerTextField()
            // The hint is tested on every composition of this decoration.
            if (partner.scoreCardUsrName.isEmpty()) {
                // The hint is drawn after `innerTextField`, so it sits over the field.
                Text(
                    text = stringResource(id = R.string.hint_input_name),
                    color = Color.LightGray,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
