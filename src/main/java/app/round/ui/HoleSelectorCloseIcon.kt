/*
 * A composable close icon: the filled Close vector tinted white, with R.string.close as its
 * accessibility content description.
 */
package app.round.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.calvoto.fyardage.R

internal val HoleSelectorCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = stringResource(id = R.string.close),
        tint = Color.White,
    )
}
