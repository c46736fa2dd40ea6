/*
 * Draws a full-screen loading placeholder. A Box fills its parent and centers a Column, whose
 * children stack and are centered horizontally: the app-wide loading drawable at 48dp wide, a 16dp
 * gap, and a centered title-large text. Both strings come from resources, and the image's string
 * serves as its content description. Each layout node is built the same way: pick a measure
 * policy, create or reuse the node, push the policy and composition locals, then materialize the
 * modifier. The groups opened on the way are closed at the end. The class holds no state, so the
 * companion instance can be shared.
 */
package app.config.callbacks

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.calvoto.fyardage.App
import com.google.accompanist.drawablepainter.rememberDrawablePainter

import layoutnode.ComposeNodeHelper
import app.compose.arrangement.ColumnMeasurePolicies
import spacer.SpacerHelper
import app.ui.compose2.ComposeHelpers

class ConfigAimL20LoadingLambda : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The masked bits of changed report how the caller's inputs compare with the previous
        // pass. The body is skipped only when they equal 2 and the composer is skipping. For
        // example, changed = 2 gives 2 and 11 = 2, so a skipping composer jumps to the group end.
        // changed = 0 gives 0, so the body runs.
        if ((changed and 11) != 2 || !composer.skipping) {
            // The end event is emitted only after the layout nodes close below, so tracing covers
            // the whole body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(80199291, changed, -1, "com.calvoto.fyardage.ui.screen.main.device.config.ComposableSingletons\$ConfigAimL20ScreenKt.lambda-2.<anonymous> (ConfigAimL20Screen.kt:147)")
            }
            val mod = Modifier.fillMaxSize()
            val center = Alignment.Center
            composer.startReplaceableGroup(733328855)
            // Center alignment with propagateMinConstraints false lets the column keep its own
            // size inside the full-size box and sit in its middle.
            val measure = BoxKt.rememberBoxMeasurePolicy(center, false, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val key = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val composition = composer.currentCompositionLocalMap
            val init = ComposeUiNode.Constructor
            val materializer = LayoutKt.modifierMaterializerOf(mod)
            // Node creation needs an applier, and invalidApplier is the runtime's failure path
            // when there is none.
            if (composer.applier as? Applier<*> == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            // On the first composition a new layout node is built from the constructor. On later
            // passes the existing node is reused, so its place in the tree persists.
            if (composer.inserting) {
                composer.createNode(init)
            } else {
                composer.useNode()
            }
            val constructed = Updater.constructor_impl(composer)
            val setKeyHash = ComposeNodeHelper.applyPolicyAndLocals(ComposeUiNode.Companion, constructed, measure, constructed, composition)
            // The composite key hash is written only when the node is new or the stored value
            // differs, so an unchanged recomposition skips the write.
            if (constructed.inserting || constructed.rememberedValue() != key) {
                ComposeNodeHelper.applyCompositeKeyHash(key, constructed, key, setKeyHash)
            }
            ComposeNodeHelper.materializeAndStartGroup(0, materializer, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            val centerHorizontally = Alignment.CenterHorizontally
            composer.startReplaceableGroup(-483455358)
            // The column stacks its children vertically and centers them horizontally. Its
            // modifier is bare, so it wraps its content and relies on the outer Box for centering.
            val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangement, centerHorizontally, composer, 48, -1323940314)
            val key2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
            val composition2 = composer.currentCompositionLocalMap
            val init2 = ComposeUiNode.Constructor
            val materializer2 = LayoutKt.modifierMaterializerOf(Modifier)
            if (composer.applier as? Applier<*> == null) {
                ComposablesKt.invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(init2)
            } else {
                composer.useNode()
            }
            val constructed2 = Updater.constructor_impl(composer)
            val setKeyHash2 = ComposeNodeHelper.applyPolicyAndLocals(ComposeUiNode.Companion, constructed2, columnPolicy, constructed2, composition2)
            if (constructed2.inserting || constructed2.rememberedValue() != key2) {
                ComposeNodeHelper.applyCompositeKeyHash(key2, constructed2, key2, setKeyHash2)
            }
            ComposeNodeHelper.materializeAndStartGroup(0, materializer2, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer, 2058660585)
            // The painter is remembered against the shared loading drawable, so recompositions
            // reuse it rather than wrapping the drawable again.
            val loadingDrawable = App.loadingDrawable
            val painter = rememberDrawablePainter(loadingDrawable, composer, 8)
            // Only the width is fixed, at 48dp. The second argument is the content description
            // read from resources.
            ImageKt.Image(painter, stringResource(2131820630, composer, 6), Modifier.width(48.dp), null, null, 0.0f, null, composer, 392, 120)
            SpacerHelper.verticalSpacer(16f, Modifier, composer, 6)
            // The text is centered and styled with the theme's titleLarge, so it sits under the
            // image.
            TextKt.Text(stringResource(2131820632, composer, 6), null, 0L, 0L, null, null, null, 0L, null, TextAlign.Center, 0L, 0, false, 0, 0, null, MaterialTheme.typography(composer, MaterialTheme.stable).titleLarge, composer, 0, 0, 65022)
            // No explicit end calls follow the groups and nodes opened above; this helper is the
            // only call after the text. Its boolean result decides whether the trace event is
            // ended.
            if (ComposeHelpers.endLayoutNodeAndIsTracing(composer)) {
                ComposerKt.traceEventEnd()
            }
        } else {
            // Skipping leaves the previous output untouched, and nothing inside the group
            // recomposes.
            composer.skipToGroupEnd()
        }
    }

    companion object {
        /**
         * The class is stateless, so this one instance can be reused wherever the content is
         * needed.
         */
        val instance = ConfigAimL20LoadingLambda()
    }
}
