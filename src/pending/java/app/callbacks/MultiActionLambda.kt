/*
 * Packs several unrelated Compose callbacks into one single-argument function, with the behaviour
 * picked by actionType on each call. The five captured values and the argument p are cast on every
 * call to the types the chosen branch expects, so a constructor must line its values up with that
 * branch's order or the call fails with a ClassCastException. Branches 0 and 3 build disposable
 * effects that pair setup with teardown in onDispose. Branches 1 and 4 draw, 2 and 5 update state
 * and launch coroutines, and any other code handles focus changes.
 */
package app.callbacks

import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.TextFieldState
import androidx.compose.foundation.text.defaultCursorThickness
import androidx.compose.material3.CalendarMonth
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties
import androidx.navigation.NavHostController
import app.animation.ScrollToMonthCoroutine
import app.telradex.detail.ClubDeleteCoroutine
import com.github.tehras.charts.bar.BarChartUtils
import com.github.tehras.charts.bar.single.BarChartData
import com.github.tehras.charts.stackedcolumn.renderer.label.LabelDrawer
import com.github.tehras.charts.stackedcolumn.renderer.xaxis.XAxisDrawer
import com.github.tehras.charts.stackedcolumn.renderer.yaxis.YAxisDrawer
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The meaning of the five captured values depends on actionType.
class MultiActionLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val actionType: Int
) : Function1<Any?, Any?> {

    // invoke: DisposableEffectScope.() -> DisposableEffectResult
    constructor(layout: PopupLayout, onDismissRequest: Function0<Unit>?, properties: PopupProperties, testTag: String, layoutDirection: LayoutDirection) : this(layout, onDismissRequest, testTag, properties, layoutDirection, 3)

    // invoke: (FocusState) -> Unit
    constructor(transform: Function1<String, String>, text: String, onFocusGained: Function0<Unit>?, isFocusedState: MutableState<Boolean>, textState: MutableState<String>) : this(transform, onFocusGained, text, isFocusedState, textState, 6)

    /**
     * Registers under key when the effect is entered and stores the launcher in holder. The
     * callback goes in as its State holder, wrapped in CallbackAdapter, rather than as a value
     * read now, and onDispose pairs that registration with holder.unregister.
     */
    private fun createDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        val holder = first as ActivityResultLauncherHolder<Any?>
        val registry = second as ActivityResultRegistry
        val key = third as String
        val contract = fourth as ActivityResultContract<Any?, Any?>
        val callbackRef = fifth as State<(Any?) -> Unit>

        holder.launcher = registry.register(key, contract, CallbackAdapter(callbackRef, 0))
        return scope.onDispose { holder.unregister() }
    }

    /**
     * Shows the popup, then pushes the dismiss callback, properties, test tag and layout direction
     * into it. On dispose, the composition is torn down before the window is dismissed.
     */
    private fun createPopupDisposableEffect(scope: DisposableEffectScope): DisposableEffectResult {
        val popupLayout = first as PopupLayout
        val onDismissRequest = second as Function0<Unit>?
        val testTag = third as String
        val properties = fourth as PopupProperties
        val layoutDirection = fifth as LayoutDirection

        with(popupLayout) {
            show()
            this.updateParameters(onDismissRequest, properties, testTag, layoutDirection)
        }

        return scope.onDispose {
            popupLayout.disposeComposition()
            popupLayout.dismiss()
        }
    }

    /**
     * Expected types of p: DisposableEffectScope for 0 and 3, ContentDrawScope for 1, Number for 2
     * and 5, DrawScope for 4, FocusState otherwise. Branches that only cause effects return Unit.
     */
    override fun invoke(p: Any?): Any? {
        return when (actionType) {
            0 -> createDisposableEffect(p as DisposableEffectScope)
            1 -> {
                val scope = p as ContentDrawScope
                // The wrapped content is drawn first, so the cursor line lands on top of it.
                scope.drawContent()

                // Clamped to a valid alpha, so an overshoot of 1.3 draws at 1.0 and a negative
                // value draws at 0.
                val cursorAlpha = ((first as Animatable<*, *>).value as Number).toFloat()
                    .coerceIn(0.0f, 1.0f)

                // A fully transparent phase draws nothing and skips the layout lookup.
                if (cursorAlpha != 0.0f) {
                    // The selection start indexes the raw text while the layout holds the
                    // transformed text, so it is mapped through OffsetMapping first.
                    val selectionOffset = (second as OffsetMapping)
                        .originalToTransformed((third as TextFieldValue).selection.start)

                    // With no layout result yet, the rectangle falls back to all zeros, giving a
                    // zero-length line at the top-left.
                    val layoutResult = (fourth as TextFieldState).layoutResult
                        ?.value
                        ?.getCursorRect(selectionOffset)
                        ?: Rect(0f, 0f, 0f, 0f)

                    val cursorWidth = scope.toPx(defaultCursorThickness)

                    // Keeps the stroke centre at least half a stroke from both edges. With width
                    // 100 and stroke 2, left 99.5 gives 100.5, which is capped to 99; left -3
                    // gives -2, which is raised to 1. The lower bound is applied last, so it wins
                    // when the area is narrower than the stroke.
                    val normalizedX = (layoutResult.left + cursorWidth / 2f)
                        .coerceAtMost(scope.size.width - cursorWidth / 2f)
                        .coerceAtLeast(cursorWidth / 2f)

                    val startOffset = Offset(normalizedX, layoutResult.top)
                    val endOffset = Offset(normalizedX, layoutResult.bottom)

                    scope.drawLine(
                        brush = fifth as Brush,
                        start = startOffset,
                        end = endOffset,
                        strokeWidth = cursorWidth,
                        alpha = cursorAlpha
                    )
                }
                Unit
            }
            2 -> {
                val newPageIndex = (p as Number).toInt()
                val expandedState = second as MutableState<Boolean>
                // The flag is flipped synchronously before the launch, so it changes even if the
                // coroutine has not run yet.
                val updatedValue = !expandedState.value
                expandedState.value = updatedValue

                (first as CoroutineScope).launch(
                    block = ScrollToMonthCoroutine(
                        third as LazyListState,
                        newPageIndex,
                        fourth as IntRange,
                        fifth as CalendarMonth,
                        null
                    )
                )
                Unit
            }
            3 -> createPopupDisposableEffect(p as DisposableEffectScope)
            4 -> {
                val drawScope = p as DrawScope
                val xAxisDrawer = first as XAxisDrawer
                val labelDrawer = second as LabelDrawer
                val yAxisDrawer = third as YAxisDrawer
                val dataList = fourth as List<BarChartData>
                val maxYAxisValue = fifth as Int?

                val canvas = drawScope.drawContext.canvas
                val sharedUtils = BarChartUtils

                // axisAreas returns a pair, destructured into x-axis and y-axis bounds, computed
                // from the scope's size and the two drawers.
                val (xAxisBounds, yAxisBounds) = sharedUtils.axisAreas(
                    drawScope,
                    drawScope.size,
                    xAxisDrawer,
                    labelDrawer
                )

                val drawAreaBounds = sharedUtils.barDrawableArea(xAxisBounds)

                // minOf and maxOf throw NoSuchElementException on an empty list, so this branch
                // needs at least one BarChartData.
                val minYValue = dataList.minOf { it.minYValue }
                val maxYValue = dataList.maxOf { it.maxYValue }

                // Only the y-axis labels are drawn here, and a null maxYAxisValue is passed
                // through as is.
                yAxisDrawer.drawAxisLabels(
                    drawScope,
                    canvas,
                    yAxisBounds,
                    drawAreaBounds,
                    minYValue,
                    maxYValue,
                    maxYAxisValue
                )
                Unit
            }
            5 -> {
                // The Number argument is widened to Long and handed unchanged to the delete
                // coroutine.
                val packedSelection = (p as Number).toLong()
                val rootViewModel = first as RootViewModel
                val coroutineScope = second as CoroutineScope

                // The loading flag is raised before launching and is not cleared anywhere in this
                // branch.
                rootViewModel.isLoading.value = true
                coroutineScope.launch(
                    block = ClubDeleteCoroutine(
                        third as TelraDexDetailViewModel,
                        packedSelection,
                        rootViewModel,
                        fourth as UserInfo,
                        fifth as NavHostController,
                        null
                    )
                )
                Unit
            }
            else -> {
                val focusState = p as FocusState
                val isFocusedState = fourth as MutableState<Boolean>
                val isFocused = focusState.isFocused

                // The flag is written and then read back, so the branch below follows the new
                // focus state.
                isFocusedState.value = isFocused

                if (!isFocusedState.value) {
                    // On focus loss, the transform runs on the text captured at construction
                    // rather than textState's current value, and its result overwrites textState.
                    val transformedValue = (first as Function1<String, String>)
                        .invoke(third as String)
                    (fifth as MutableState<String>).value = transformedValue
                } else {
                    // On focus gain the optional callback runs, and a null callback is skipped.
                    val onFocusGained = second as Function0<Unit>?
                    onFocusGained?.invoke()
                }
                Unit
            }
        }
    }
}
