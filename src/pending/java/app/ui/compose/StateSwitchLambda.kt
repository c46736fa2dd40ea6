/*
 * Derives one value from a single captured State, with caseIndex choosing the derivation. The
 * results include interval content objects for lazy lists, grids and staggered grids, an item
 * provider, typed reads of the state, numeric flag checks, and a filtered back stack. The state is
 * read on each invoke, never cached.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridIntervalContent
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.text.CoreTextFieldKt
import androidx.compose.foundation.text.selection.SelectionMagnifierKt
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.NavHostKt
import com.calvoto.fyardage.ui.component.RoundRalneDexViewKt
import com.calvoto.fyardage.ui.screen.main.courses.CourseListScreenKt

/**
 * Derives a value from one captured [State]; [caseIndex] selects which derivation runs.
 */
class StateSwitchLambda(
    @JvmField val state: State<*>,
    @JvmField val caseIndex: Int,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        val d = caseIndex
        val e = state
        // Every case casts the state's value to what it expects. A mismatch throws
        // ClassCastException, so the index must match what the state holds.
        return when (d) {
            0 -> LazyListIntervalContent(e.value as LazyListScope.() -> Unit)
            1 -> LazyGridIntervalContent(e.value as LazyGridScope.() -> Unit)
            // The state holds a factory, which is called on each invoke, and its result must be an
            // item provider.
            2 -> (e.value as () -> Any?).invoke() as LazyLayoutItemProvider
            3 -> LazyStaggeredGridIntervalContent(e.value as LazyStaggeredGridScope.() -> Unit)
            4 -> CoreTextFieldKt.`_access$CoreTextField$lambda$8`(e)
            // Index 5 reads the Offset directly, while 6 delegates to the magnifier helper.
            5, 6 -> when (d) {
                5 -> e.value as Offset
                else -> SelectionMagnifierKt.`_access$rememberAnimatedMagnifierPosition$lambda$1`(e)
            }

            7 -> e.value as Float
            8 -> e.value as Float
            // True for any positive value, so 0.5 gives true and 0 or a negative value gives
            // false.
            9 -> (e.value as Number).toFloat() > 0f
            // Uses exact equality, so only a value of exactly 1 passes; 0.999 gives false.
            10 -> (e.value as Number).toFloat() == 1f
            // Runs the stored lambda when one is present. A null value does nothing, and both
            // indexes return Unit.
            11, 12 -> {
                (e.value as (() -> Any?)?)?.invoke()
                Unit
            }

            13 -> run {
                // Keeps only the back stack entries shown by the "composable" navigator
                val raw = NavHostKt.`_access$NavHost$lambda$4`(e) as Iterable<*>
                val destination = ArrayList<Any?>()
                for (element in raw) {
                    // Entries from any other navigator are dropped, and the kept entries stay in
                    // back stack order.
                    if ((element as NavBackStackEntry).destination.navigatorName == "composable") {
                        destination.add(element)
                    }
                }
                destination
            }

            // Any index above 14, and any negative index, falls through to the last branch.
            14 -> RoundRalneDexViewKt.`_access$RoundRalneDexView$lambda$10`(e)
            else -> CourseListScreenKt.`_access$GradientProgressIndicator_cf5BqRc$lambda$21`(e)
        }
    }
}
