/*
 * Draws a black card with white content, centred inside a full-screen box with 16dp padding. It
 * fills the card with the pager settle handler. The counter, visibility state, view model and
 * generic state are passed straight through to that handler. This class reads and writes none of
 * them itself, so whatever sharing or ordering they need is decided by the handler and by whoever
 * built them.
 */
package app.round.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.viewmodel.GameViewModel

/**
 * Holds the four states only to forward them, so whoever creates this instance owns them.
 */
class CardContent(
    private val counter: MutableIntState,
    private val visibleState: MutableState<Boolean>,
    private val viewModel: GameViewModel,
    private val state: State<Any?>
) {
    @Composable
    operator fun invoke() {
        // fillMaxSize with Alignment.Center keeps the card in the middle of the available space.
        // The padding keeps its edges off the screen border.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // widthIn keeps the card between 300dp and 400dp wide. It grows with its content up to
            // that cap, on any screen width.
            Card(
                shape = RoundedCornerShape(16.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color.Black,
                    contentColor = Color.White
                ),
                modifier = Modifier.widthIn(min = 300.dp, max = 400.dp)
            ) {
                // All card content comes from this call, and the same instances are passed on
                // unchanged.
                PagerSettleHandler(
                    counter = counter,
                    visibleState = visibleState,
                    viewModel = viewModel,
                    state = state
                )
            }
        }
    }
}
