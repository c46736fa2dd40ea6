/*
 * Builds a single Function1 that either sets up accessibility semantics or starts a club save,
 * chosen by a mode fixed in one of three public constructors. The private constructor stores every
 * argument in seven untyped fields whose meaning depends on the mode, so each branch casts them
 * back to the types its constructor took. Modes 0 and 1 expect a SemanticsPropertyReceiver and go
 * through the typed invoke overload. Mode 2 expects a ClubInfo and launches a ClubSaveCoroutine on
 * the stored scope.
 */
package app.ui.wrap

import app.animation.SheetSemanticsAction
import app.callbacks.SwitchLambda
import app.telradex.detail.ClubSaveCoroutine
import app.scope.ScrollRangeHolder
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.collapse
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.expand
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.verticalScrollAxisRange
import androidx.navigation.NavHostController
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The same field means different things in each mode; for example, scope holds the scroll-to-index
 * action in mode 0, the expanded label in mode 1, and the CoroutineScope only in mode 2.
 */
class SemanticsConfigurator private constructor(
    private val mode: Int,
    private val flag: Boolean,
    private val subject: Any?,
    private val scope: Any?,
    private val model: Any?,
    private val info: Any?,
    private val controller: Any?,
) : Function1<Any?, Unit> {

    /** mode 0 — lazy layout semantics: traversal group, key index mapping, scroll range, scroll actions and collection info. */
    constructor(
        column: CompletionCallback,
        isVertical: Boolean,
        range: ScrollAxisRange,
        selfState: ScrollRangeHolder,
        columnCount: SwitchLambda,
        collection: CollectionInfo,
    ) : this(mode = 0, flag = isVertical, subject = column, scope = columnCount, model = range, info = selfState, controller = collection)

    /** mode 1 — accessibility expand / collapse / dismiss for a bottom sheet. */
    constructor(
        sheetState: SheetState,
        containsSheetValue: Boolean,
        expandedState: String,
        collapsedState: String,
        collapseText: String,
        scope: CoroutineScope,
    ) : this(mode = 1, flag = containsSheetValue, subject = sheetState, scope = expandedState, model = collapsedState, info = collapseText, controller = scope)

    /** mode 2 — sets loading and launches the request for the given [ClubInfo]. */
    constructor(
        viewModel: RootViewModel,
        scope: CoroutineScope,
        isEventParam: Boolean,
        telraDexDetailViewModel: TelraDexDetailViewModel,
        userInfo: UserInfo,
        navController: NavHostController,
    ) : this(mode = 2, flag = isEventParam, subject = viewModel, scope = scope, model = telraDexDetailViewModel, info = userInfo, controller = navController)

    override fun invoke(argument: Any?) {
        when (mode) {
            // Any mode other than 0 or 1 is treated as the club save, so in that case the argument
            // must be a ClubInfo.
            0, 1 -> invoke(argument as SemanticsPropertyReceiver)
            else -> {
                val info = argument as ClubInfo
                val viewModel = subject as RootViewModel
                // Loading is flagged before the coroutine is launched, so the state changes before
                // the coroutine's first step runs.
                viewModel.isLoading().setValue(true)
                (scope as CoroutineScope).launch(block = ClubSaveCoroutine(
                    flag, model as TelraDexDetailViewModel, info, viewModel, this.info as UserInfo, controller as NavHostController, null,
                ))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke(receiver: SemanticsPropertyReceiver) {
        when (mode) {
            0 -> {
                receiver.isTraversalGroup = true
                receiver.indexForKey(subject as Function1<Any, Int>)
                val range = model as ScrollAxisRange
                // The flag picks the axis: true publishes the range as vertical and false as
                // horizontal, never both.
                if (flag) {
                    receiver.verticalScrollAxisRange = range
                } else {
                    receiver.horizontalScrollAxisRange = range
                }
                // Each scroll action is registered only when its stored value is non-null; here
                // info is the object passed as selfState, and scope is the one passed as
                // columnCount.
                val xBy = info as Function2<Float, Float, Boolean>?
                if (xBy != null) receiver.scrollBy(action = xBy)
                val scrollToIndex = scope as Function1<Int, Boolean>?
                if (scrollToIndex != null) receiver.scrollToIndex(action = scrollToIndex)
                receiver.collectionInfo = controller as CollectionInfo
            }
            else -> {
                val sheetState = subject as SheetState
                val expandedState = scope as String
                val collapsedState = model as String
                val collapseText = info as String
                val scope = controller as CoroutineScope
                // No sheet action is exposed unless the sheet has more than one anchor and the
                // flag is true.
                if (sheetState.anchoredDraggableState.anchors.size > 1 && flag) {
                    // Only a partially expanded sheet is offered expand, and only if the draggable
                    // state confirms Expanded; any other current value is offered collapse, under
                    // the same kind of confirmation. For example, an Expanded sheet whose state
                    // accepts PartiallyExpanded gets collapse, plus dismiss when hidden is
                    // allowed.
                    if (sheetState.currentValue == SheetValue.PartiallyExpanded) {
                        if (sheetState.anchoredDraggableState.confirmValueChange(SheetValue.Expanded)) {
                            receiver.expand(expandedState, SheetSemanticsAction(scope, sheetState, 0))
                        }
                    } else if (sheetState.anchoredDraggableState.confirmValueChange(SheetValue.PartiallyExpanded)) {
                        receiver.collapse(collapsedState, SheetSemanticsAction(scope, sheetState, 1))
                    }
                    // Dismiss does not depend on the current value: it is added whenever the
                    // hidden state is not skipped, and its label comes from the field stored as
                    // collapseText.
                    if (!sheetState.skipHiddenState) {
                        receiver.dismiss(collapseText, SheetSemanticsAction(scope, sheetState, 2))
                    }
                }
            }
        }
    }
}
