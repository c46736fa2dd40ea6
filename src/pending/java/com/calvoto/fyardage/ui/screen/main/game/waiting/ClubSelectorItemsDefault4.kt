/*
 * Renders one entry of a lazy club list in Compose. It reads the club at the given index, chooses
 * the card colour from the selection check, and fills the card with ClubCardContent, passing on
 * the view model, coroutine scope, sheet state and dismiss callback it was built with. A change
 * bitmask covering the item scope and the index decides whether the body runs or the output from
 * the last composition is kept.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import composables.ClubCardContent
import kotlinx.coroutines.CoroutineScope

/**
 * Draws one club card per list index; the card whose telraDexSeq matches selectedClubSeq is
 * highlighted.
 */
internal class ClubSelectorItemsDefault4(
    private val clubs: MutableList<GolfCourseItem>,
    private val selectedClubSeq: Long,
    private val viewModel: GameWaitingViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Record whether the item scope and the index changed since the last composition
        var dirty = changed
        // If the caller supplied no change bits for the item scope, the composer decides: 0b0100
        // marks it as changed and 0b0010 as unchanged.
        if (changed and 0b00001110 == 0) {
            dirty = changed or if (composer.changed(itemScope)) 0b0100 else 0b0010
        }
        // The index uses bits 4 to 6 in the same way: 0b00100000 means changed and 0b00010000
        // means unchanged. For example, an unchanged scope and index give 0b00010010, so a skip
        // also needs bit 7 set and bit 0 clear to match 0b10010010.
        if (changed and 0b01110000 == 0) {
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Skip the item when nothing changed and the composer allows skipping
        if ((dirty and 0b1011011011) != 0b10010010 || !composer.skipping) {
            // Trace start and end run only while tracing is active, and they stay paired around
            // the body.
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // The index must lie within clubs, or this lookup throws.
            val golfCourseItem = clubs[index]
            val isSelected = golfCourseItem.telraDexSeq == selectedClubSeq
            // The selected card takes the theme's primary colour; every other card uses the fixed
            // 0xFF37373D. All cards use white content.
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = if (isSelected) MaterialTheme.colorScheme.primary else Color(
                        0xFF37373D
                    ),
                    contentColor = Color.White
                ),
            ) {
                // Passing 0 as the change bits gives ClubCardContent no change information, so it
                // compares its own inputs.
                ClubCardContent(
                    isSelected,
                    golfCourseItem,
                    viewModel,
                    scope,
                    sheetState,
                    onDismiss
                ).invoke(this, currentComposer, 0)
            }
            // A 16dp gap below each card separates it from the next item.
            Spacer(Modifier.height(16.dp))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Nothing changed, so the previously composed card is reused as it is.
            composer.skipToGroupEnd()
        }
    }
}
