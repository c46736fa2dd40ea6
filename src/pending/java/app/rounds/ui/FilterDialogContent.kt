/*
 * Shows a clickable filter label in the theme's primary colour whose click handler is a
 * UiCallbacks built from the apply callback and the three filter states.
 */
package app.rounds.ui

import androidx.compose.foundation.clickable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.backpress.UiCallbacks
import com.calvoto.fyardage.R
import com.calvoto.fyardage.ui.screen.main.rounds.RoundType
import com.calvoto.fyardage.ui.screen.main.rounds.ServiceType

class FilterDialogContent(
    private val onApply: (Int?, ServiceType, RoundType) -> Unit,
    private val roundTypeState: MutableState<RoundType>,
    private val serviceTypeState: MutableState<ServiceType>,
    private val filterState: MutableState<Int?>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(
            text = stringResource(id = R.string.record_list_filter),
            modifier = Modifier.clickable(onClick = remember(onApply, roundTypeState, serviceTypeState, filterState) {
                // remember is keyed on the callback and all three state holders, so recompositions
                // with the same objects reuse one click handler, while replacing any of them
                // builds a new one holding the new references.
                UiCallbacks(11, onApply, roundTypeState, serviceTypeState, filterState)
            }),
            color = MaterialTheme.colorScheme.primary
        )
    }
}
