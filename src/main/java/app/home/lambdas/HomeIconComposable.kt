/*
 * Draws the home logo image at a fixed 36 dp width and labels it for accessibility with the home
 * title string, so any slot expecting a composable lambda can use it.
 */
package app.home.lambdas

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.R

internal val HomeIconComposable: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_home_logo),
        contentDescription = stringResource(id = R.string.title_home),
        modifier = Modifier.width(36.dp)
    )
}
