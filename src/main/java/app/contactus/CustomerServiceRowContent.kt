/*
 * Shows the customer-service label as padded, clickable text in a row, with clicks handled by a
 * StateCallbackAction built from the callback, both string states and the constant 1.
 */
package app.contactus

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.flows.lambda.StateCallbackAction
import com.calvoto.fyardage.R

@Composable
internal fun RowScope.CustomerServiceRowContent(
    onClick: (String, String) -> Unit,
    visibleState: MutableState<String>,
    enabledState: MutableState<String>
) {
    val text = stringResource(R.string.wshop_admin_contact_us_customer_service)
    // Keyed on all three inputs, so the action is rebuilt only when the callback or a state object
    // changes, not on every recomposition.
    val clickAction = remember(onClick, visibleState, enabledState) {
        StateCallbackAction(onClick, visibleState, enabledState, 1)
    }
    val modifier = Modifier.clickable(
        enabled = true,
        onClickLabel = null,
        role = null,
        onClick = clickAction
    )
    // Padding comes after clickable, so the 12dp inset lies inside the touch area.
    Text(text = text, modifier = modifier.padding(12.dp))
}
