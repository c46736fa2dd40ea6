/*
 * Draws a top-aligned, horizontally centred column of 44 dp round-map buttons: an optional
 * fullscreen button that calls onIconClick, and a toggle button that flips the shared toggleState.
 * The lazy visibilityState decides whether the first button appears. The items list only chooses
 * that button's icon. The toggle writes straight into the MutableState, so whoever owns
 * toggleState sees the new value on its next read.
 */
package app.round.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.R
import kotlin.Lazy

private class AnimatedActionIconsContent(
    private val items: List<Any>,
    private val onIconClick: () -> Unit,
    private val toggleState: MutableState<Boolean>,
    private val visibilityState: Lazy<Any?>,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        // Reading the Lazy resolves it on first composition, and only whether the result is null
        // is used after that.
        val lastItem = this.visibilityState.value
        Column(
            modifier = Modifier.Companion,
            horizontalAlignment = Alignment.Companion.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            content = {
                val isEmpty = this@AnimatedActionIconsContent.items.isEmpty()
                val iconRes = if (!isEmpty) R.drawable.ic_fullscreen_exit_icon_round_map else R.drawable.ic_fullscreen_icon_round_map

                if (lastItem != null) {
                    // This button appears only for a non-null lazy value. If items is empty it
                    // shows the enter-fullscreen icon, and if items has at least one entry it
                    // shows the exit icon.
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = androidx.compose.ui.Modifier.clickable(onClick = onIconClick).size(
                            44.dp
                        )
                    )
                    // This gap exists only together with the first button. Without that button,
                    // the toggle sits alone at the top.
                    Spacer(androidx.compose.ui.Modifier.height(12.dp))
                }
                Image(
                    painter = painterResource(R.drawable.ic_round_map_toggle),
                    contentDescription = null,
                    modifier = androidx.compose.ui.Modifier.clickable(
                        onClick = remember(toggleState) { { toggleState.value = !toggleState.value } }
                    ).size(
                        44.dp
                    )
                )
            },
        )
    }
}
