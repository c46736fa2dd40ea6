/*
 * Draws the decoration around a name text field: the field sits on a white, 12dp-padded
 * background, with a light-grey hint laid over it while the name held in `nameState` is empty.
 */
package mibeto.ui.lambdas

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R

/**
 * Callers keep ownership of `nameState`; this class only reads it to decide whether the hint
 * shows.
 */
class NameFieldDecoration(
    private val nameState: MutableState<String>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // The background is applied before the padding, so the white also covers the 12dp inset.
        Box(
            modifier = Modifier
                .background(Color.White)
                .padding(12.dp)
        ) {
            innerTextField()
            // Reading `nameState.value` inside the composable makes the hint appear and disappear
            // as the text changes.
            if (nameState.value.isEmpty()) {
                // Box stacks its children, and this Text comes after the field, so the hint is
                // drawn on top of it.
                Text(
                    text = stringResource(id = R.string.hint_input_name),
                    color = Color.LightGray,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
