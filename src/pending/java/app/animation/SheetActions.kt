/*
 * A handler for a modal sheet that launches one sheet coroutine on the given scope, chosen by
 * kind, and returns without waiting for it. Most branches attach a completion callback that
 * carries onDismiss and a fixed number. Kinds 0 and 1 first check the sheet state, and under some
 * conditions they attach no callback or launch nothing at all.
 */
package app.animation

import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import app.round.ui.HideSheetAction2
import app.round.ui.HideSheetOnlyCoroutine
import app.ui.wrap.CompletionCallback
import app.ui.waiting.DismissSheetEffect
import app.ui.waiting.HideSheetEffect
import app.ui.waiting.HideSheetTaskA
import app.ui.waiting.HideSheetTaskB
import app.ui.waiting.SheetHideCoroutine
import app.ui.waiting.SheetHideOnDismiss
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SheetActions(
    private val sheetState: SheetState,
    private val scope: CoroutineScope,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : () -> Unit {

    /**
     * This secondary constructor takes scope before sheetState and only reorders them for the
     * primary constructor.
     */
    constructor(scope: CoroutineScope, sheetState: SheetState, onDismiss: () -> Unit, kind: Int) :
        this(sheetState, scope, onDismiss, kind)

    override fun invoke() {
        when (kind) {
            // For kind 0, an expanded sheet that can partially expand moves to its partial state
            // with no completion callback. Otherwise the dismiss coroutine runs, followed by its
            // completion callback.
            0 -> if (sheetState.currentValue == SheetValue.Expanded && sheetState.hasPartiallyExpandedState)
                scope.launch(block = PartialExpandSheetCoroutine(sheetState, null))
            else
                scope.launch(block = SheetDismissCoroutine(sheetState, null))
                    .invokeOnCompletion(CompletionCallback(9, onDismiss))

            // Kind 1 launches only when the anchored state's confirmValueChange accepts Hidden. If
            // it refuses, nothing is launched and onDismiss is not passed anywhere.
            1 -> if (sheetState.anchoredDraggableState.confirmValueChange(SheetValue.Hidden))
                scope.launch(block = HideSheetConfirmCoroutine(sheetState, null))
                    .invokeOnCompletion(SheetHideCompletion(sheetState, onDismiss, 0))

            // Kinds 2 through 8, and any other value, follow the same pattern: launch a sheet
            // coroutine, then attach a CompletionCallback that holds onDismiss and that branch's
            // number.
            2 -> scope.launch(block = HideSheetAction2(sheetState, null))
                .invokeOnCompletion(CompletionCallback(17, onDismiss))

            3 -> scope.launch(block = HideSheetOnlyCoroutine(sheetState, null))
                .invokeOnCompletion(CompletionCallback(18, onDismiss))

            4 -> scope.launch(block = HideSheetTaskA(sheetState, null))
                .invokeOnCompletion(CompletionCallback(20, onDismiss))

            5 -> scope.launch(block = HideSheetTaskB(sheetState, null))
                .invokeOnCompletion(CompletionCallback(21, onDismiss))

            6 -> scope.launch(block = SheetHideCoroutine(sheetState, null))
                .invokeOnCompletion(CompletionCallback(23, onDismiss))

            7 -> scope.launch(block = SheetHideOnDismiss(sheetState, null))
                .invokeOnCompletion(CompletionCallback(24, onDismiss))

            8 -> scope.launch(block = HideSheetEffect(sheetState, null))
                .invokeOnCompletion(CompletionCallback(26, onDismiss))

            else -> scope.launch(block = DismissSheetEffect(sheetState, null))
                .invokeOnCompletion(CompletionCallback(27, onDismiss))
        }
    }
}
