/*
 * Draws a back icon that runs the caller's onClick when tapped. A 16dp horizontal gap follows the
 * icon.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R

@Composable
fun BackIconContent(flags: Int, onClick: () -> Unit) {
    Icon(
        painter = painterResource(R.drawable.ic_btn_back),
        contentDescription = stringResource(R.string.back),
        modifier = Modifier.clickable(onClick = onClick)
    )
    // The spacer keeps a fixed 16dp between the icon and whatever the enclosing row places after
    // it.
    Spacer(Modifier.width(16.dp))
}
