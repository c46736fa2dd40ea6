/*
 * A shared composable that draws a white filled close icon. Its accessibility label comes from the
 * btn_close string resource.
 */
package app.round.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/**
 * Being an object, the same instance is passed wherever this icon slot is used, with no captured
 * state.
 */
object CloseIconComposable : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Icon(
            imageVector = Icons.Filled.Close,
            contentDescription = stringResource(R.string.btn_close),
            tint = Color.White
        )
    }
}
