/*
 * Shows a "next course" label and, while the shared count is zero or more, a rotating icon badge
 * with the remaining seconds. A one-shot effect counts the state down once per second and then
 * calls the end callback. The caller owns both the count state and the rotation state, so changes
 * made from outside show up at once.
 */
package app.round

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
internal fun RowScope.CountdownButtonContent(
    countState: MutableIntState,
    onCountdownEnd: () -> Unit,
    iconRotation: State<Float>,
) {
    // Keyed on Unit, so this runs once per entry into composition and is not restarted by later
    // recompositions. Starting from 3, it waits three seconds to reach 0 and then ends.
    LaunchedEffect(Unit) {
        while (countState.intValue > 0) {
            delay(1.seconds)
            countState.intValue--
        }
        // If the count was already negative, or was pushed below zero from outside during a delay
        // (for example -1 becomes -2), the callback is skipped.
        if (countState.intValue >= 0) {
            onCountdownEnd()
        }
    }

    Text(
        text = stringResource(id = R.string.next_course),
        color = Color.White
    )

    // A negative count hides the badge but keeps the label.
    if (countState.intValue >= 0) {
        Spacer(modifier = Modifier.width(16.dp))
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(id = R.drawable.ic_play_refresh),
                contentDescription = null,
                modifier = Modifier
                    .rotate(degrees = iconRotation.value)
                    .size(28.dp)
            )
            Text(
                text = countState.intValue.toString(),
                style = MaterialTheme.typography.labelSmall.copy(color = MaterialTheme.colorScheme.primary)
            )
        }
    }
}
