/*
 * Composes a column of three 44 dp clickable icons, separated by 12 dp spacers, as content inside
 * an AnimatedVisibilityScope. Each icon takes its drawable from caller state: toggleState for the
 * toggle, flagState for the flag, and flag for the directions icon. Click handlers are cached in
 * the composer's remembered slots, each inside its own replaceable group, and are rebuilt only
 * when the values they depend on change. The calls must stay in this order, because groups, node
 * emission and the closing column call are matched to the slot table by position.
 */
package app.round.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

import com.calvoto.fyardage.R

import app.ui.action.MultiActionLambda
import com.google.android.gms.internal.measurement.N0_2
import layoututil.ColumnHelper
import nodeutil.ComposeNodeHelper
import spacerutil.SpacerHelper

/*** Lambda: (p0: AnimatedVisibilityScope, p1: Composer, p2: Int) -> Unit*/
class AnimatedControlsRow(
    private val toggleState: MutableState<Boolean>,
    private val onClick: () -> Unit,
    flags: Int,
    private val flagState: MutableState<Boolean>,
    private val flag: Boolean,
    private val onSelect: (Int) -> Unit,
    private val pagerState: PagerState
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(p1: AnimatedVisibilityScope, p2: Composer, p3: Int) {
        // Tracing starts only while a trace is in progress. The matching traceEventEnd at the
        // bottom depends on the result of the column end helper.
        if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventStart(
            -162085026,
            p3,
            -1,
            "com.calvoto.fyardage.ui.screen.main.game.round.GameUI.<anonymous>.<anonymous>.<anonymous>.<anonymous> (GameScreen.kt:963)"
        )
        // Opens the group around the column. Every inner group started below is ended before the
        // closing helper runs.
        p2.startReplaceableGroup(-483455358)
        val modifier = Modifier
        val top = Arrangement.Top
        // The modifier is a plain Modifier, so the column has no size or padding of its own.
        val columnMeasurePolicy = ColumnHelper.commonColumnMeasurePolicy(Alignment.Companion, top, p2, 0, -1323940314)
        // The key hash is read before the node is emitted, so it can be compared with the
        // updater's remembered value below.
        val k = ComposablesKt.getCurrentCompositeKeyHash(p2, 0)
        val currentCompositionLocalMap = p2.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val modifierMaterializerOf = LayoutKt.modifierMaterializerOf(modifier)
        // Fails before any node is emitted when the composer's applier is not an Applier.
        if (p2.applier !is Applier<*>) ComposablesKt.invalidApplier()
        p2.startReusableNode()
        // On first insertion a new layout node is created. On recomposition the node already in
        // this slot is reused.
        if (p2.inserting) p2.createNode(constructor)
        else p2.useNode()
        val updater = Updater.constructor_impl(p2)
        val setCompositeKeyHash = ComposeNodeHelper.setMeasurePolicyAndLocals(
            ComposeUiNode.Companion,
            updater,
            columnMeasurePolicy,
            updater,
            currentCompositionLocalMap
        )
        // The key hash is rewritten only on insertion or when it differs from the remembered one.
        if (updater.inserting || updater.rememberedValue() != k) {
            ComposeNodeHelper.updateCompositeKeyHash(k, updater, k, setCompositeKeyHash)
        }
        ComposeNodeHelper.materializeModifier(
            0,
            modifierMaterializerOf,
            SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(p2)),
            p2,
            2058660585
        )
        // The mapping is inverted: toggleState false shows the toggle-on icon, and true shows the
        // toggle-off icon.
        val painterResource =
            painterResource(if (!((toggleState.value))) R.drawable.baseline_toggle_on_24 else R.drawable.baseline_toggle_off_24,
                p2,
                0)
        p2.startReplaceableGroup(1157296644)
        val changed = p2.changed(onClick)
        var rememberedValue = p2.rememberedValue()
        // The handler is rebuilt when onClick changes or the slot still holds Empty, as on first
        // composition. Otherwise the cached value is used.
        if (changed || rememberedValue === Composer.Companion.Empty) {
            rememberedValue = N0_2.c(23, onClick, p2)
        }
        p2.endReplaceableGroup()
        // No content description is passed. The click area matches the 44 dp icon size.
        ImageKt.Image(painterResource,
            null as String?,
            modifier.clickable(onClick = rememberedValue as () -> Unit)
                .size(Dp(44.0f)), null as Alignment?, null as ContentScale?, 0.0f, null as ColorFilter?, p2, 56, 120)
        SpacerHelper.spacer(12f, modifier, p2, 6)
        val painterResource2 =
            painterResource(if (flagState.value) R.drawable.baseline_flag_24_black else R.drawable.baseline_flag_24,
                p2,
                0)
        p2.startReplaceableGroup(1157296644)
        // The key is the flagState object, not its value. Switching the flag swaps the icon while
        // the cached handler stays in place.
        val changed2 = p2.changed(flagState)
        var rememberedValue2 = p2.rememberedValue()
        if (changed2 || rememberedValue2 === Composer.Companion.Empty) {
            rememberedValue2 = N0_2.x(flagState, 27, p2)
        }
        p2.endReplaceableGroup()
        ImageKt.Image(painterResource2,
            null as String?,
            modifier.clickable(onClick = rememberedValue2 as () -> Unit)
                .size(Dp(44.0f)), null as Alignment?, null as ContentScale?, 0.0f, null as ColorFilter?, p2, 56, 120)
        SpacerHelper.spacer(12f, modifier, p2, 6)
        // When flag is true, the directions-off icon is shown.
        val painterResource3 = painterResource(if (flag) R.drawable.baseline_directions_off_24
        else R.drawable.baseline_directions_24,
            p2,
            0)
        // z is the negation of flag. With flag false, z is true and the icon is clickable. With
        // flag true, the icon still shows but ignores taps.
        val z = true xor flag
        p2.startReplaceableGroup(511388516)
        // Uses non-short-circuit or, so changed is called for both inputs and each one's slot is
        // read on every pass.
        val changed3 = p2.changed(onSelect) or p2.changed(pagerState)
        var rememberedValue3 = p2.rememberedValue()
        if (changed3 || rememberedValue3 === Composer.Companion.Empty) {
            rememberedValue3 = MultiActionLambda(23, onSelect, pagerState)
            // Stored so later recompositions reuse it until onSelect or pagerState changes.
            p2.updateRememberedValue(rememberedValue3)
        }
        p2.endReplaceableGroup()
        ImageKt.Image(painterResource3,
            null as String?,
            modifier.clickable(enabled = z, onClick = rememberedValue3 as () -> Unit)
                .size(Dp(44.0f)), null as Alignment?, null as ContentScale?, 0.0f, null as ColorFilter?, p2, 56, 120)
        // Closes the column, then ends the trace only when the helper reports that one is active.
        if (ColumnHelper.endColumnAndCheckTrace(p2)) {
            ComposerKt.traceEventEnd()
        }
    }
}
