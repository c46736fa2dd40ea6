/*
 * Renders a search screen body inside padding supplied by the caller. A full-size Column holds a
 * surface-coloured header with a pill-shaped search field, then a gray divider, then, only when
 * items exist, a centered list up to 500dp wide that takes the remaining height. The text lives in
 * the caller's MutableState, so the field, its key handler, its IME action and its decoration all
 * share the same searchText, onSearch and focusManager. A LaunchedEffect keyed on the requester
 * runs a FocusRequestEffect built from it, and the field carries the same requester. invoke
 * decides whether to skip; body builds the tree and must close every group and node it opens, in
 * reverse order.
 */
package app.config.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyDslKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DividerKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.EffectsKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import columnlayout.ColumnLayoutHelper
import app.compose.arrangement.ColumnMeasurePolicies
import app.box.RememberHelper
import app.ui.compose2.ComposeHelpers
import lazylist.LazyColumnContentLambda
import layoutnode.ComposeNodeHelper
import app.ui.lambda2.SearchActionLambda
import spacer.SpacerHelper
import com.calvoto.fyardage.ui.screen.main.device.config.searchTextOf

/**
 * Captures every input the content needs, and each invocation receives only the padding. The
 * remember and effect keys below compare these captured objects, the requester and the searchText
 * state, between passes.
 */
class SearchScreenContent(
    val requester: FocusRequester,
    val items: List<Any?>?,
    val searchText: MutableState<String>,
    val onSearch: (String) -> Unit,
    val focusManager: FocusManager,
    val listState: LazyListState,
    val onItemAction: (Any?, Int) -> Unit,
    val dirtyFlags: Int,
) : Function3<PaddingValues, Composer, Int, Unit> {
    override fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int) {
        var flagsChanged = changed
        // When the caller has not already said whether the padding changed, the composer compares
        // it with the last pass. It records 4 for changed and 2 for same.
        if ((flagsChanged and 14) == 0) {
            flagsChanged = flagsChanged or if (composer.changed(paddingValues)) 4 else 2
        }
        // Skipping needs the masked flags to equal 18 and the composer to be skipping. For
        // example, changed = 16 with unchanged padding becomes 18, and 18 and 91 = 18, so it
        // skips. With changed padding it becomes 20, and 20 and 91 = 16, so body runs.
        if ((flagsChanged and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            body(flagsChanged, composer, paddingValues)
        }
    }

    /**
     * Builds Box(padding) > Column(full size) > [header Column, divider, optional result Box]. The
     * runtime matches group starts and ends by position, so they must stay paired when editing.
     */
    private fun body(changed: Int, composer: Composer, paddingValues: PaddingValues) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(601143163, changed, -1, "com.calvoto.fyardage.ui.screen.main.device.config.SearchScreen.<anonymous> (ConfigGbWatchScreen.kt:1173)")
        }
        val modifier = Modifier.padding(paddingValues)
        composer.startReplaceableGroup(733328855)
        // This Box exists only to apply the caller's padding around the column.
        val measurePolicyBox = RememberHelper.boxMeasurePolicy(Alignment.Companion, false, composer, 0, -1323940314)
        val hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val local = composer.currentCompositionLocalMap
        val factory = ComposeUiNode.Constructor
        val materialized = LayoutKt.modifierMaterializerOf(modifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        // A new node is created only while inserting. Recomposition reuses the existing node, so
        // the tree keeps its shape.
        if (composer.inserting) {
            composer.createNode(factory)
        } else {
            composer.useNode()
        }
        val updater = Updater.constructor_impl(composer)
        val update = ComposeNodeHelper.applyPolicyAndLocals(ComposeUiNode.Companion, updater, measurePolicyBox, updater, local)
        // The hash is written only for a new node or when the stored hash differs.
        if (updater.inserting || updater.rememberedValue() != hash) {
            ComposeNodeHelper.applyCompositeKeyHash(hash, updater, hash, update)
        }
        ComposeNodeHelper.materializeAndStartGroup(0, materialized, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
        val modifierFill = Modifier.fillMaxSize()
        composer.startReplaceableGroup(-483455358)
        val arrangement = Arrangement
        // Top arrangement stacks the header, divider and results from the top. Filling the whole
        // size lets the weighted result box claim whatever height is left.
        val measurePolicyCol = ColumnLayoutHelper.columnMeasurePolicy(Alignment.Companion, arrangement.Top, composer, 0, -1323940314)
        val hash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val local2 = composer.currentCompositionLocalMap
        val updaterFactory = ComposeUiNode.Constructor
        val materialized2 = LayoutKt.modifierMaterializerOf(modifierFill)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(updaterFactory)
        } else {
            composer.useNode()
        }
        val updater2 = Updater.constructor_impl(composer)
        val update2 = ComposeNodeHelper.applyPolicyAndLocals(ComposeUiNode.Companion, updater2, measurePolicyCol, updater2, local2)
        if (updater2.inserting || updater2.rememberedValue() != hash2) {
            ComposeNodeHelper.applyCompositeKeyHash(hash2, updater2, hash2, update2)
        }
        ComposeNodeHelper.materializeAndStartGroup(0, materialized2, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
        val colScope = ColumnScopeInstance
        // The background comes before the horizontal 16dp padding, so the surface colour spans the
        // full width while the content is inset; vertical padding is 0.
        val modifierBg = Modifier.fillMaxWidth().background(color = MaterialTheme.colorScheme(composer, MaterialTheme.stable).surface)
        val paddedModifier = modifierBg.padding(16.dp, 0.dp)
        composer.startReplaceableGroup(-483455358)
        // The header column centers its children horizontally, so the width-capped field sits in
        // the middle on wide screens.
        val measurePolicyCol2 = ColumnMeasurePolicies.columnMeasurePolicy(arrangement, Alignment.CenterHorizontally, composer, 48, -1323940314)
        val hash3 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val local3 = composer.currentCompositionLocalMap
        val updaterFactory2 = ComposeUiNode.Constructor
        val materialized3 = LayoutKt.modifierMaterializerOf(paddedModifier)
        if (composer.applier !is Applier<*>) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(updaterFactory2)
        } else {
            composer.useNode()
        }
        val updater3 = Updater.constructor_impl(composer)
        val update3 = ComposeNodeHelper.applyPolicyAndLocals(ComposeUiNode.Companion, updater3, measurePolicyCol2, updater3, local3)
        if (updater3.inserting || updater3.rememberedValue() != hash3) {
            ComposeNodeHelper.applyCompositeKeyHash(hash3, updater3, hash3, update3)
        }
        ComposeNodeHelper.materializeAndStartGroup(0, materialized3, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
        SpacerHelper.verticalSpacer(16f, Modifier, composer, 6)
        // The field is capped at 468dp wide and clipped with 50 percent corners, giving a pill
        // shape. The requester attaches focus control. The preview key handler sees key events
        // before the field does and shares the same text state, focus manager and search callback.
        val mod3 = Modifier.widthIn(max = 468.dp).clip(RoundedCornerShape(50)).focusRequester(this.requester).onPreviewKeyEvent(SearchFieldKeyHandler(this.searchText, this.focusManager, this.onSearch))
        // The displayed text is read from searchText on each pass, so writes to that state
        // recompose this content.
        val text = searchTextOf(this.searchText)
        // ImeAction.Search makes the keyboard offer a search key. Pressing it runs
        // SearchActionLambda with the same onSearch, focusManager and searchText.
        val kbdOpts = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Search)
        val action = KeyboardActions(onSearch = SearchActionLambda(this.onSearch, this.focusManager, this.searchText, 1))
        // The value-change callback is tied to the searchText instance. It is rebuilt only when
        // that state object changes or the slot is still empty, and otherwise the cached one is
        // reused.
        composer.startReplaceableGroup(1157296644)
        val changedState = composer.changed(this.searchText)
        val cached = composer.rememberedValue()
        val effect = if (changedState || cached == Composer.Empty) {
            ColumnLayoutHelper.rememberValueSetter(this.searchText, 18, composer)
        } else {
            cached
        }
        composer.endReplaceableGroup()
        // The decoration is SearchFieldContent wrapped as a composable lambda. It gets the same
        // searchText, focusManager and onSearch as the key handler and IME action.
        BasicTextFieldKt.BasicTextField(text, effect as Function1<String, Unit>, mod3, false, false, null, kbdOpts, action, true, 0, 0, null, null, null, null, ComposableLambdaKt.composableLambda(composer, -1995388289, true, SearchFieldContent(this.searchText, this.focusManager, this.onSearch)), composer, 102236160, 196608, 32312)
        SpacerKt.Spacer(Modifier.height(12.dp), composer, 6)
        // These ends close the header Column's groups and node. The divider that follows is
        // therefore a sibling inside the full-size Column.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // A 1dp gray line separates the header from the results.
        DividerKt.HorizontalDivider(null, 1.dp, Color.Gray, composer, 432, 1)
        composer.startReplaceableGroup(1157296644)
        // The effect object is recreated and stored only when the requester changes or nothing is
        // remembered yet.
        val changedFr = composer.changed(this.requester)
        var focusEffect = composer.rememberedValue()
        if (changedFr || focusEffect == Composer.Empty) {
            focusEffect = FocusRequestEffect(this.requester, null)
            composer.updateRememberedValue(focusEffect)
        }
        composer.endReplaceableGroup()
        // The effect starts when this content enters composition and restarts whenever the
        // requester or the effect object changes.
        EffectsKt.LaunchedEffect(this.requester, focusEffect, composer, 70)
        // the result list is only shown when there are items
        val visibleItems = if (this.items.isNullOrEmpty()) null else this.items
        composer.startReplaceableGroup(-142585383)
        if (visibleItems != null) {
            // weight is available only in ColumnScope. With no other weighted sibling, it gives
            // this box all the height left after the header and divider.
            val weightedMod = with(colScope) { Modifier.fillMaxWidth().weight(1.0f) }
            composer.startReplaceableGroup(733328855)
            // Center alignment keeps the width-capped list column in the middle when the screen is
            // wider than 500dp.
            val boxMeasure = BoxKt.rememberBoxMeasurePolicy(Alignment.Center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val hash4 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val local4 = composer.currentCompositionLocalMap
            val cons4 = ComposeUiNode.Constructor
            val mat4 = LayoutKt.modifierMaterializerOf(weightedMod)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(cons4)
            } else {
                composer.useNode()
            }
            val updater4 = Updater.constructor_impl(composer)
            val update4 = ComposeNodeHelper.applyPolicyAndLocals(ComposeUiNode.Companion, updater4, boxMeasure, updater4, local4)
            if (updater4.inserting || updater4.rememberedValue() != hash4) {
                ComposeNodeHelper.applyCompositeKeyHash(hash4, updater4, hash4, update4)
            }
            ComposeNodeHelper.materializeAndStartGroup(0, mat4, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            // The list column fills the box's height but never exceeds 500dp in width.
            val fillMod = Modifier.fillMaxHeight().widthIn(max = 500.dp)
            composer.startReplaceableGroup(-483455358)
            val measV = ColumnLayoutHelper.columnMeasurePolicy(Alignment.Companion, arrangement.Top, composer, 6, -1323940314)
            val hash5 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val local5 = composer.currentCompositionLocalMap
            val updaterFactory3 = ComposeUiNode.Constructor
            val mat5 = LayoutKt.modifierMaterializerOf(fillMod)
            if (composer.applier !is Applier<*>) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(updaterFactory3)
            } else {
                composer.useNode()
            }
            val updater5 = Updater.constructor_impl(composer)
            val update5 = ComposeNodeHelper.applyPolicyAndLocals(ComposeUiNode.Companion, updater5, measV, updater5, local5)
            if (updater5.inserting || updater5.rememberedValue() != hash5) {
                ComposeNodeHelper.applyCompositeKeyHash(hash5, updater5, hash5, update5)
            }
            // Unlike the earlier nodes, the modifier is materialized directly here and the content
            // group is opened by hand. The ends after this branch are the same whether or not it
            // ran, so everything opened inside must be closed before it finishes; endLayoutNode is
            // the only closing call here.
            mat5.invoke(SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 0)
            composer.startReplaceableGroup(2058660585)
            // Rows are built from the non-empty items. onItemAction and dirtyFlags are passed
            // along to that content.
            val content = LazyColumnContentLambda(visibleItems, this.onItemAction, this.dirtyFlags, 2)
            // The caller owns listState, so the scroll position survives recomposition and can be
            // driven from outside.
            LazyDslKt.LazyColumn(null, this.listState, null, false, null, null, null, false, content, composer, 0, 253)
            ComposeHelpers.endLayoutNode(composer)
        }
        // This closes the conditional group. The remaining ends close the full-size Column and
        // then the padded Box, in reverse order of opening.
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        // Ends the trace only when one is running, matching the check at the start of body.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
