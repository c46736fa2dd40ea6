/*
 * Wraps the hole header in a pill-shaped black card with white content and a 1dp primary-colour
 * border; tapping the card sets the shared state to true.
 */
package app.round.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.viewmodel.GameViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HoleCardContent2(
    state: MutableState<Boolean>,
    holes: List<GameViewModel.RoundHoleInfo>,
    pagerState: PagerState,
) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 0.dp),
    ) {
        val fitToWindow = BorderStroke(1.dp, MaterialTheme.colorScheme.primary)
        CardDefaults.cardColors(
            containerColor = Color.Black,
            contentColor = Color.White,
        ).let {
            // The click lambda is remembered per state object, so recomposition keeps the same
            // handler unless a different state is passed in. It only ever sets true and never
            // resets the state.
            Card(
                onClick = remember(state) { { state.value = true } },
                shape = RoundedCornerShape(50),
                colors = it,
                border = fitToWindow,
            ) {
                // The header reads the pager's current page itself, so the card's text follows
                // page changes without extra parameters.
                HoleHeaderContent(
                    holes,
                    pagerState
                )
            }
        }
    }
}
