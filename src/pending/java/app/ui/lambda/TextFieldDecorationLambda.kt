/*
 * Builds the decoration of a Material text field for one composition pass. invoke receives the
 * label progress, two colors and the placeholder alpha, records which of them changed, and then
 * either skips or rebuilds the slot contents. Each optional slot (label, placeholder, leading icon
 * and trailing icon) becomes a composableLambda only when its content is present, with icon colors
 * taken from the colors object in enableDarkMode. isMetric then picks a filled or an outlined
 * layout, and the outlined one also remembers a label size and a notch callback built from it.
 * Trace start and end calls bracket the work only while tracing is active.
 */
package app.ui.lambda

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.OutlinedTextFieldLayout
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldLayout
import androidx.compose.material.TextFieldType
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import app.box.RememberHelper
import kotlin.jvm.internal.Lambda

/**
 * Constructor values are fixed for the object's life. invoke supplies only the changing values,
 * such as labelProgress, the two colors and placeholderAlpha.
 */
class TextFieldDecorationLambda(
    val input: (@Composable () -> Unit)?,
    val placeholder: (@Composable () -> Unit)?,
    val text: String,
    val enableDarkMode: TextFieldColors,
    val enabled: Boolean,
    val isError: Boolean,
    val feature: InteractionSource,
    val isBeta: (@Composable () -> Unit)?,
    val wakeLock: (@Composable () -> Unit)?,
    val isMetric: TextFieldType,
    val upostedAddress: @Composable () -> Unit,
    val coolDownMillis: Boolean,
    val index: PaddingValues,
    val measureNr: Boolean,
    val visibleDialog: (@Composable () -> Unit)?
) : Lambda<Unit>(6), Function6<Float, Color, Color, Float, Composer, Int, Unit> {

    override fun invoke(
        labelProgress: Float,
        container: Color,
        content: Color,
        placeholderAlpha: Float,
        start: Composer,
        changed: Int
    ) {
        // Marks which arguments changed since the last composition.
        var changed = changed
        // changed packs one 3-bit slot per argument. When a slot is still 0, the composer is
        // asked, and the slot gets 4 if the value differs from the last pass or 2 if it matches.
        // labelProgress uses bits 1 to 3, container 4 to 6, content 7 to 9 and placeholderAlpha 10
        // to 12.
        if ((changed and 14) == 0) {
            changed = changed or (if (start.changed(labelProgress)) 4 else 2)
        }
        if ((changed and 112) == 0) {
            // Colors are compared through their packed value converted to Long.
            changed = changed or (if (start.changed(container.value.toLong())) 32 else 16)
        }
        if ((changed and 896) == 0) {
            changed = changed or (if (start.changed(content.value.toLong())) 256 else 128)
        }
        if ((changed and 7168) == 0) {
            changed = changed or (if (start.changed(placeholderAlpha)) 2048 else 1024)
        }
        // 9362 is the "same" marker 2 placed in five consecutive slots (2 + 16 + 128 + 1024 +
        // 8192). If labelProgress changed, its slot holds 4 instead of 2, so the masked value no
        // longer equals 9362 and the body recomposes even when skipping is allowed.
        if ((changed and 46811) != 9362 || !start.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    341865432,
                    changed,
                    -1,
                    "androidx.compose.material.CommonDecorationBox.<anonymous> (TextFieldImpl.kt:119)"
                )
            }
            var labelContent: ComposableLambda? = null
            // With no input content, the label slot stays null and the layout gets no label.
            if (input != null) {
                labelContent = composableLambda(
                    start,
                    362863774,
                    true,
                    DecorationContentLambda(
                        labelProgress,
                        content,
                        input,
                        measureNr,
                        container,
                        0
                    )
                )
            }
            var placeholderColor: ComposableLambda? = null
            // The placeholder appears only for empty text while its alpha is above zero. Typing
            // "a", or an alpha of 0, removes it from the layout.
            if (placeholder != null && text.length == 0 && placeholderAlpha > 0f) {
                placeholderColor = composableLambda(
                    start,
                    1120552650,
                    true,
                    PlaceholderLambda(placeholderAlpha, enableDarkMode, enabled, placeholder)
                )
            }
            // The icon colors are read even when no icon is given, so the colors object is
            // consulted on every pass that runs the body.
            val leadingIconColor = enableDarkMode.leadingIconColor(
                enabled,
                isError,
                feature,
                start,
                0
            ).value
            var leadingContent: ComposableLambda? = null
            if (isBeta != null) {
                leadingContent = composableLambda(
                    start,
                    1505327088,
                    true,
                    IconContentLambda(
                        leadingIconColor,
                        isBeta,
                        1
                    )
                )
            }
            val trailingIconColor = enableDarkMode.trailingIconColor(
                enabled,
                isError,
                feature,
                start,
                0
            ).value
            var trailingIconContent: ComposableLambda? = null
            if (wakeLock != null) {
                trailingIconContent = composableLambda(
                    start,
                    -1894727196,
                    true,
                    IconContentLambda(
                        trailingIconColor,
                        wakeLock,
                        2
                    )
                )
            }
            // Filled and Outlined pass the slots in a different order. Filled puts the label
            // before the placeholder, and Outlined puts the placeholder first.
            when (isMetric) {
                TextFieldType.Filled -> {
                    start.startReplaceableGroup(-1083197552)
                    // The last argument shifts labelProgress's slot from bits 1 to 3 up by 21 to
                    // bits 22 to 24 (mask 29360128). That is the slot of the eighth argument,
                    // labelProgress, in this call. The 6 fills the lowest slot, which belongs to
                    // the Modifier argument.
                    TextFieldLayout(
                        Modifier,
                        upostedAddress,
                        labelContent,
                        placeholderColor,
                        leadingContent,
                        trailingIconContent,
                        coolDownMillis,
                        labelProgress,
                        index,
                        start,
                        ((changed shl 21) and 29360128) or 6
                    )
                    start.endReplaceableGroup()
                }
                TextFieldType.Outlined -> {
                    // A Composer.Empty result means nothing is remembered here yet. A Size.Zero
                    // state is then created once and reused afterwards, so the label size outlives
                    // recompositions.
                    var remembered = RememberHelper.rememberedInGroups(start, -1083197009, -492369756)
                    if (remembered === Composer.Empty) {
                        remembered = mutableStateOf(Size.Zero)
                        start.updateRememberedValue(remembered)
                    }
                    start.endReplaceableGroup()
                    val labelSize = remembered as MutableState<Size>
                    val decoratedLabel = composableLambda(
                        start,
                        139886979,
                        true,
                        OutlinedLabelLambda(labelSize, index, visibleDialog)
                    )
                    start.startReplaceableGroup(-1034527843)
                    // The notch callback is rebuilt only on the first pass or when labelProgress
                    // or the labelSize state changed. Otherwise the remembered callback is passed
                    // again.
                    val invalid = start.changed(labelProgress) or start.changed(labelSize)
                    var mutableTextFieldINSTANCE = start.rememberedValue()
                    if (invalid || mutableTextFieldINSTANCE === Composer.Empty) {
                        mutableTextFieldINSTANCE = notch(labelProgress, labelSize, 0)
                        start.updateRememberedValue(mutableTextFieldINSTANCE)
                    }
                    val notchedValue = mutableTextFieldINSTANCE as (Size) -> Unit
                    start.endReplaceableGroup()
                    // The last argument uses the same shift of labelProgress to bits 22 to 24 as
                    // the filled case, combined with a larger constant for the outlined call's
                    // other slots.
                    OutlinedTextFieldLayout(
                        Modifier,
                        upostedAddress,
                        placeholderColor,
                        labelContent,
                        leadingContent,
                        trailingIconContent,
                        coolDownMillis,
                        labelProgress,
                        notchedValue,
                        decoratedLabel,
                        index,
                        start,
                        ((changed shl 21) and 29360128) or 805306374,
                        0
                    )
                    start.endReplaceableGroup()
                }
                else -> {
                    // Any other field type draws nothing but still opens and closes a keyed group.
                    start.startReplaceableGroup(-1083195535)
                    start.endReplaceableGroup()
                }
            }

            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When nothing changed and skipping is allowed, the whole body is left as it was.
            start.skipToGroupEnd()
        }
    }
}
