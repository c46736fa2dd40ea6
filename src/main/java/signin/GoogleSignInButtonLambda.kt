/*
 * Provides a single shared composable for a sign-in button's content, with the logo treated as
 * decorative through its null content description, leaving the label as its only description.
 */
package signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.width
import com.calvoto.fyardage.R

// Content of a sign-in button: logo, gap, label, then a spacer filling the rest of the row.
object GoogleSignInButtonLambda {
    /**
     * The RowScope receiver allows Modifier.weight; the final spacer with weight 1 fills the
     * leftover width so the logo and label sit at the start instead of being centered.
     */
    val INSTANCE: @Composable RowScope.() -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_signin_google),
            contentDescription = null
        )
        Spacer(Modifier.width(24.dp))
        Text(
            text = stringResource(R.string.signin_button_google),
            modifier = Modifier.padding(6.dp),
            color = Color.Gray,
            style = MaterialTheme.typography.labelLarge
        )
        Spacer(
            modifier = Modifier.weight(1f)
        )
    }
}
