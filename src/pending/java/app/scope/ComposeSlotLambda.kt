/*
 * Runs one of many composable calls, or a slider measure policy, from a single lambda class,
 * choosing the branch by the integer `kind` and casting the untyped `owner` and `content` slots to
 * whatever that branch needs. The two-argument `invoke` is the entry the runtime calls. Kind 20
 * treats its arguments as a `SubcomposeMeasureScope` and `Constraints` and returns a measure
 * result. Every other kind treats them as a `Composer` and changed flags, and reaches the
 * no-argument composable `invoke` through `body`. All four fields are set once in a constructor
 * and only read afterwards.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.scope

import L.s_2

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.material3.CalendarModel
import androidx.compose.material3.DatePickerColors
import androidx.compose.material3.WeekDays
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalContext
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.ComposableLambdaNImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.ProvideAndroidCompositionLocals
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.PopupTestTag
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.PopulateVisibleList

import com.calvoto.fyardage.support.stats.SingleRecordStats
import com.calvoto.fyardage.ui.component.DictionaryIndexView
import com.calvoto.fyardage.ui.screen.main.config.InfoRow
import com.calvoto.fyardage.ui.screen.main.device.config.CourseListPage
import com.calvoto.fyardage.ui.screen.main.game.GameNavScreen
import com.calvoto.fyardage.ui.screen.main.game.waiting.InCourseWaiting
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.ScoreChart
import com.calvoto.fyardage.ui.screen.observeLifecycle
import com.selletra.slider.SlotsEnum

import kotlin.jvm.internal.Lambda

import org.koin.compose.KoinApplication
import org.koin.compose.scope.RememberScope
import org.koin.core.scope.Scope

/**
 * Each instance stands for one call site. The meaning of `owner` and `content` depends entirely on
 * `kind`, and `changed` is read only by kinds 1, 7 and 8.
 */
@OptIn(ExperimentalFoundationApi::class)
class ComposeSlotLambda :
    Lambda<Any?>,
    Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch. In `invoke()`, any value not matched explicitly, including 20, falls to
     * the `RememberScope` branch.
     */
    @JvmField
    val kind: Int

    /**
     * First operand, cast per branch. A type that does not match the kind fails with a
     * ClassCastException when the branch runs.
     */
    @JvmField
    val owner: Any?

    @JvmField
    val changed: Int

    /**
     * Second operand: usually the child composable, but for some kinds a plain value such as a
     * key, state or callback.
     */
    @JvmField
    val content: Any?

    constructor(owner: Any?, changed: Int, content: Any?, kind: Int) : super(2) {
        this.kind = kind
        this.owner = owner
        this.changed = changed
        this.content = content
    }

    /**
     * Differs from the first constructor only in the order of `content` and `changed`. Both pass 2
     * to `Lambda`, declaring a two-argument function.
     */
    constructor(owner: Any?, content: Any?, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        this.owner = owner
        this.content = content
        this.changed = changed
    }

    // Composable entry point, invoked below through its (Composer, Int) form
    private val body: @Composable () -> Unit = { invoke() }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        // Only kind 20 returns a real value. The other path works because `body` compiles to a
        // function taking a composer and changed flags, so `p2` must be a Number.
        when (kind) {
            // Slider measure policy: measures the thumb first, then lays out the slider with the thumb size
            20 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // The thumb is measured first so that its size is known before the slider is
                // composed. `first()` throws if the thumb slot emits no measurable, and any extra
                // measurables are ignored.
                val thumb =
                    scope.subcompose(SlotsEnum.Thumb, owner as @Composable () -> Unit)
                        .map { it.measure(constraints) }
                        .first()
                // For example, a thumb measured at 24×24 gives `IntSize(24, 24)`, which is handed
                // to the slider content.
                val thumbSize = IntSize(thumb.width, thumb.height)
                val slider =
                    scope.subcompose(SlotsEnum.Slider) {
                        (content as @Composable (IntSize, Constraints) -> Unit)(thumbSize, constraints)
                    }.map { it.measure(constraints) }
                        .first()
                // The layout takes the slider's size and places only the slider. The thumb was
                // measured for its size but is not placed here.
                return scope.layout(slider.width, slider.height) {
                    slider.placeRelative(0, 0)
                }
            }
            else -> {
                (body as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }

    @Composable
    fun invoke() {
        when (kind) {
            0 -> return Canvas(owner as Modifier, content as DrawScope.() -> Unit)
            // `changed` serves as the item index and `content` as the item key.
            1 -> return (owner as LazyLayoutItemProvider).Item(changed, content as Any)
            2 -> return (owner as s_2).Decoration(content as @Composable () -> Unit)
            3 -> return WeekDays(owner as DatePickerColors, content as CalendarModel)
            // `owner` must be an array of provided values, which is spread into the vararg
            // overload.
            4 -> return CompositionLocalProvider(
                *owner as Array<ProvidedValue<*>>,
                content = content as @Composable () -> Unit,
            )
            5 -> return CompositionLocalProvider(
                owner as ProvidedValue<*>,
                content as @Composable () -> Unit,
            )
            6 -> return CompositionLocalProvider(
                context = owner as CompositionLocalContext,
                content = content as @Composable () -> Unit,
            )
            // `content` is the single argument to the wrapped lambda. The adjusted flags get their
            // lowest bit set before being passed.
            7 -> {
                (owner as ComposableLambdaImpl).invoke(content, currentComposer, updateChangedFlags(changed) or 1)
            }
            // owner holds the parameters, the composer slot, the changed flags and then the default flags
            8 -> {
                // Layout of `owner`: `changed` parameters, then a composer slot (skipped, since
                // `currentComposer` is used), then the changed flags, then default flags. For
                // example, with changed=2 and size 5: params are [0..1], the flags come from index
                // 3, and one default flag comes from index 4.
                val args = owner as Array<Any?>
                val params = args.slice(0 until changed).toTypedArray()
                val changedFlags = updateChangedFlags(args[changed + 1] as Int)
                val defaultFlags =
                    Array<Any?>(args.size - changed - 2) { index ->
                        updateChangedFlags(args[changed + 2 + index] as Int)
                    }
                (content as ComposableLambdaNImpl).invoke(*params, currentComposer, changedFlags or 1, *defaultFlags)
            }
            9 -> return ProvideAndroidCompositionLocals(
                owner = owner as AndroidComposeView,
                content = content as @Composable () -> Unit,
            )
            10 -> return PopupTestTag(
                tag = owner as String,
                content = content as @Composable () -> Unit,
            )
            // Here `content` is a `BoxScope` receiver rather than a child composable.
            11 -> return (owner as MotionMeasurer).drawDebug(content as BoxScope)
            // Fills the mutable `owner` list from the `content` collection.
            12 -> return (owner as MutableList<NavBackStackEntry>).PopulateVisibleList(
                content as Collection<NavBackStackEntry>,
            )
            13 -> return DictionaryIndexView(owner as List<String>, content as LazyListState)
            14 -> return (owner as LifecycleObserver).observeLifecycle(content as Lifecycle)
            15 -> return InfoRow(
                owner as String,
                content as String,
            )
            // The page's first argument type is left to inference through `uncheckedCast`.
            16 -> return CourseListPage(owner.uncheckedCast(), content as () -> Unit)
            17 -> return GameNavScreen(
                owner as String,
                content as Long?,
            )
            // The `content` callback is passed to the sheet.
            18 -> return (owner as InCourseWaiting).courseSelectorSheet(content as () -> Unit)
            19 -> return (owner as SingleRecordStats).ScoreChart(content.uncheckedCast())
            // The application declaration in `owner` is passed uncast-checked through
            // `uncheckedCast`.
            21 -> return KoinApplication(
                owner.uncheckedCast(),
                content as @Composable () -> Unit,
            )
            else -> return RememberScope(
                owner as Scope,
                content as @Composable () -> Unit,
            )
        }
    }
}

/**
 * Because of erasure this cast is not checked at the call, so a wrong type fails later, where the
 * value is used.
 */
private fun <T> Any?.uncheckedCast(): T = this as T
