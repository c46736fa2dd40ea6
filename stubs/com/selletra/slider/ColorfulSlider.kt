/*
 * Stand-in for the colorful slider library com.selletra.slider (not served): ColorfulSlider,
 * MaterialSliderDefaults.customColors, SliderBrushColor and SlotsEnum, with only the members the
 * app calls. A working slider: a track with the active part and the step ticks, a round thumb,
 * tap and drag to set the value (snapped to the steps), onValueChangeFinished when the touch ends,
 * and the progress semantics (SetProgress) that accessibility services and tests use.
 */
package com.selletra.slider

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.setProgress
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selletra.slider.ui.activeTrackColor
import com.selletra.slider.ui.inactiveTrackColor
import com.selletra.slider.ui.thumbColor
import kotlin.math.roundToInt

/** The two parts of the slider's layout: the thumb is measured first, the track takes its size. */
enum class SlotsEnum { Slider, Thumb }

/** A colour or a brush for one part of the slider; with neither, the part takes its default colour. */
class SliderBrushColor(val color: Color = Color.Unspecified, val brush: Brush? = null) {
    fun brushOr(default: Color): Brush = brush ?: SolidColor(if (color.isSpecified) color else default)
}

class MaterialSliderColors(
    val thumbColor: SliderBrushColor,
    val disabledThumbColor: SliderBrushColor,
    val activeTrackColor: SliderBrushColor,
    val disabledActiveTrackColor: SliderBrushColor,
    val inactiveTrackColor: SliderBrushColor,
    val disabledInactiveTrackColor: SliderBrushColor,
    val activeTickColor: SliderBrushColor,
    val inactiveTickColor: SliderBrushColor,
    val disabledActiveTickColor: SliderBrushColor,
    val disabledInactiveTickColor: SliderBrushColor,
)

object MaterialSliderDefaults {
    fun customColors(
        thumbColor: SliderBrushColor = SliderBrushColor(),
        disabledThumbColor: SliderBrushColor = SliderBrushColor(),
        activeTrackColor: SliderBrushColor = SliderBrushColor(),
        disabledActiveTrackColor: SliderBrushColor = SliderBrushColor(),
        inactiveTrackColor: SliderBrushColor = SliderBrushColor(),
        disabledInactiveTrackColor: SliderBrushColor = SliderBrushColor(),
        activeTickColor: SliderBrushColor = SliderBrushColor(),
        inactiveTickColor: SliderBrushColor = SliderBrushColor(),
        disabledActiveTickColor: SliderBrushColor = SliderBrushColor(),
        disabledInactiveTickColor: SliderBrushColor = SliderBrushColor(),
    ) = MaterialSliderColors(
        thumbColor, disabledThumbColor, activeTrackColor, disabledActiveTrackColor, inactiveTrackColor,
        disabledInactiveTrackColor, activeTickColor, inactiveTickColor, disabledActiveTickColor,
        disabledInactiveTickColor,
    )
}

@Composable
fun ColorfulSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    onValueChangeFinished: (() -> Unit)? = null,
    trackHeight: Dp = 4.dp,
    thumbRadius: Dp = 8.dp,
    colors: MaterialSliderColors = MaterialSliderDefaults.customColors(),
) {
    val span = valueRange.endInclusive - valueRange.start
    // Snaps a value into the range and, with steps, onto the nearest of the steps + 2 stops.
    fun snap(target: Float): Float {
        val fraction = ((target - valueRange.start) / span).coerceIn(0f, 1f)
        val snapped = if (steps > 0) (fraction * (steps + 1)).roundToInt().toFloat() / (steps + 1) else fraction
        return valueRange.start + snapped * span
    }
    val currentValue by rememberUpdatedState(value)
    val onChange by rememberUpdatedState(onValueChange)
    val onFinished by rememberUpdatedState(onValueChangeFinished)
    val fraction = ((value - valueRange.start) / span).coerceIn(0f, 1f)

    SubcomposeLayout(
        modifier.semantics {
            progressBarRangeInfo = ProgressBarRangeInfo(value, valueRange, steps)
            setProgress { target ->
                val snapped = snap(target)
                if (snapped != currentValue) onChange(snapped)
                onFinished?.invoke()
                true
            }
        }
    ) { constraints ->
        val thumb = subcompose(SlotsEnum.Thumb) {
            Box(Modifier.size(thumbRadius * 2).background(colors.thumbColor.brushOr(thumbColor), CircleShape))
        }.first().measure(Constraints())
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else thumb.width * 10
        val height = maxOf(thumb.height, trackHeight.roundToPx()).coerceIn(constraints.minHeight, constraints.maxHeight)
        val usable = (width - thumb.width).coerceAtLeast(1)
        // The value under a touch at x: the thumb's centre travels from one radius to width - radius.
        fun valueAt(x: Float) = snap(valueRange.start + (x - thumb.width / 2f) / usable * span)
        val track = subcompose(SlotsEnum.Slider) {
            Canvas(
                Modifier
                    .pointerInput(valueRange, steps, usable) {
                        detectTapGestures { onChange(valueAt(it.x)); onFinished?.invoke() }
                    }
                    .pointerInput(valueRange, steps, usable) {
                        detectHorizontalDragGestures(
                            onDragEnd = { onFinished?.invoke() },
                            onDragCancel = { onFinished?.invoke() },
                        ) { change, _ -> onChange(valueAt(change.position.x)) }
                    }
            ) {
                val y = size.height / 2
                val startX = thumb.width / 2f
                val endX = size.width - thumb.width / 2f
                val thumbX = startX + fraction * (endX - startX)
                val stroke = trackHeight.toPx()
                drawLine(colors.inactiveTrackColor.brushOr(inactiveTrackColor), Offset(startX, y), Offset(endX, y), stroke, StrokeCap.Round)
                drawLine(colors.activeTrackColor.brushOr(activeTrackColor), Offset(startX, y), Offset(thumbX, y), stroke, StrokeCap.Round)
                for (stop in 0..steps + 1) {
                    if (steps == 0) break
                    val stopFraction = stop.toFloat() / (steps + 1)
                    val tick = if (stopFraction <= fraction) colors.activeTickColor.brushOr(activeTrackColor)
                    else colors.inactiveTickColor.brushOr(inactiveTrackColor)
                    drawCircle(tick, stroke / 4, Offset(startX + stopFraction * (endX - startX), y))
                }
            }
        }.first().measure(Constraints.fixed(width, height))
        layout(width, height) {
            track.place(0, 0)
            thumb.place((fraction * usable).roundToInt(), (height - thumb.height) / 2)
        }
    }
}
