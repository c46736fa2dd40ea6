/*
 * Renders one entry of a lazy course list. It takes the CourseInfo at the given index and shows it
 * in a card filled by CourseCardContent, which receives the sheet state, view model, dismiss
 * callback and coroutine scope. Unlike the club list, no entry is highlighted. A change bitmask
 * covering the item scope and the index decides whether the body is composed or the earlier output
 * is kept.
 */
package com.calvoto.fyardage.ui.screen.main.game.waiting

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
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
import com.valtatix.dorravel.serverlib.model.golfcourse.normevel.NormevelInfo
import composables.CourseCardContent
import kotlinx.coroutines.CoroutineScope

internal class CourseSelectorItemsDefault4(
    private val courses: MutableList<NormevelInfo.CourseInfo>,
    private val viewModel: GameWaitingViewModel,
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Unit
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    override operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // Record whether the item scope and the index changed since the last composition
        var dirty = changed
        // If the caller supplied no change bits for the item scope, the composer decides: 0b0100
        // means changed and 0b0010 means unchanged.
        if (changed and 0b00001110 == 0) {
            dirty = changed or if (composer.changed(itemScope)) 0b0100 else 0b0010
        }
        // For the index, 0b00100000 means changed and 0b00010000 means unchanged.
        if (changed and 0b01110000 == 0) {
            dirty = dirty or if (composer.changed(index)) 0b00100000 else 0b00010000
        }
        // Skip the item when nothing changed and the composer allows skipping
        if ((dirty and 0b1011011011) != 0b10010010 || !composer.skipping) {
            // Tracing is started and ended only while it is active, around the body.
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // The index must be within courses, or this lookup throws.
            val golfCourseItem = courses[index]
            // Every card uses the same fixed container colour, 0xFF37373D, with white content.
            Card(
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color(0xFF37373D),
                    contentColor = Color.White
                ),
            ) {
                // CourseCardContent takes its arguments in the order sheetState, viewModel, item,
                // onDismiss, scope. Passing 0 as the change bits makes it compare its own inputs.
                CourseCardContent(
                    sheetState,
                    viewModel,
                    golfCourseItem,
                    onDismiss,
                    scope
                ).invoke(this, currentComposer, 0)
            }
            // A 16dp gap follows each card.
            Spacer(Modifier.height(16.dp))
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // The inputs are unchanged, so the output from the last composition is kept.
            composer.skipToGroupEnd()
        }
    }
}
