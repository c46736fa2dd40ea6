/*
 * Supplies a row-scoped button label that shows the permission confirmation string, centred across
 * the full width at 24sp.
 */
package app.ui.permission

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.calvoto.fyardage.R

object FilledTonalButtonContent {
    /**
     * One shared composable lambda, passed as button content wherever this label is needed.
     */
    @JvmField
    val INSTANCE: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.button_permission_confirm),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
        )
    }
}
