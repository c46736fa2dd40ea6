/*
 * Provides one shared row-content lambda that draws only a label, without any image or spacers.
 */
package signin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

// Content of a text-only sign-in button.
object EmailSignInTextLambda {
    /**
     * The RowScope receiver means this must be passed as row content, such as a button's content
     * slot; the label is resolved from string resources on each composition.
     */
    val INSTANCE: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.signin_button_email),
            modifier = Modifier.padding(6.dp),
            color = Color.Gray,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
