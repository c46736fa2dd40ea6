/*
 * Replays one captured composable call when invoked with a Composer. Four untyped fields carry the
 * call's arguments and two int fields carry its flags; invoke picks the target from kind and casts
 * each field back to the type that target takes. The two secondary constructors cover kinds 3 and
 * 10, and every other kind is built through the primary constructor. Any kind outside 0 to 11
 * reaches the ScorecardRegTypeUI branch. Kind 10 is the one case where the two int fields do not
 * hold changed and default flags.
 */
package app.box

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import com.github.tehras.charts.piechart.PieChart
import com.github.tehras.charts.piechart.PieChartData
import com.github.tehras.charts.piechart.renderer.SliceDrawer
import com.calvoto.fyardage.support.datastore.RoundInfo
import com.calvoto.fyardage.ui.screen.main.courses.statelist.StateListUI
import com.calvoto.fyardage.ui.screen.main.device.config.SearchScreen
import com.calvoto.fyardage.ui.screen.main.game.round.ClubSelector
import com.calvoto.fyardage.ui.screen.main.home.OnGoingRoundView
import com.calvoto.fyardage.ui.screen.main.scorecard.ScorecardRegTypeUI
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import kotlin.jvm.internal.Lambda

// Restart lambda: re-invokes the composable selected by `kind` with the
// captured arguments and the stored changed/default flags.
class ComposableDispatchLambda(
    @JvmField val subject: Any?,
    @JvmField val value: Any?,
    @JvmField val primaryContent: Any?,
    @JvmField val callback: Any?,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds kind 3 (SelectionContainer): selection goes into subject and modifier into value, the
     * order the kind 3 branch reads them in.
     */
    constructor(
        modifier: Modifier?,
        selection: Selection?,
        onSelectionChange: Function1<*, *>?,
        children: Function2<*, *, *>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(selection, modifier, onSelectionChange, children, changedFlags, defaultFlags, 3)

    // For ClubSelector the second int is its own argument and the last one holds the changed flags.
    constructor(
        shotInfo: RoundShotInfo?,
        index: Int,
        list: List<*>?,
        selectedClub: Function1<*, *>?,
        onEnter: Function0<*>?,
        flags: Int,
    ) : this(shotInfo, list, selectedClub, onEnter, index, flags, 10)

    /**
     * Apart from kind 10, each branch ORs 1 into the stored changedFlags before updateChangedFlags
     * and passes defaultFlags unchanged; stored 4, for example, is sent on as 5. Non-null casts
     * throw when a field is null or of another class, while the list and function-type casts are
     * unchecked and only fail where the target uses the value.
     */
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        // This Crossfade call takes no label, so only subject, value, primaryContent and callback
        // are read.
        0 -> Crossfade(
            targetState = subject,
            modifier = value as Modifier,
            animationSpec = primaryContent as FiniteAnimationSpec<Float>,
            content = callback as @Composable (Any?) -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // Kinds 1 and 2 differ only in subject: here it must be a LazyLayoutItemProvider object,
        // in kind 2 a function returning one; prefetchState may be null in both.
        1 -> LazyLayout(
            itemProvider = subject as LazyLayoutItemProvider,
            modifier = value as Modifier,
            prefetchState = primaryContent as LazyLayoutPrefetchState?,
            measurePolicy = callback as LazyLayoutMeasureScope.(Constraints) -> MeasureResult,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        2 -> LazyLayout(
            itemProvider = subject as () -> LazyLayoutItemProvider,
            modifier = value as Modifier,
            prefetchState = primaryContent as LazyLayoutPrefetchState?,
            measurePolicy = callback as LazyLayoutMeasureScope.(Constraints) -> MeasureResult,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        3 -> SelectionContainer(
            modifier = value as Modifier,
            selection = subject as Selection?,
            onSelectionChange = primaryContent as (Selection?) -> Unit,
            children = callback as @Composable () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // Kind 4 targets the Material theme with typography in value and shapes in primaryContent,
        // while kind 5 below stores those two in the opposite fields, so slots cannot be copied
        // between the two kinds.
        4 -> MaterialTheme(
            colors = subject as Colors,
            typography = value as Typography,
            shapes = primaryContent as Shapes,
            content = callback as @Composable () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        5 -> androidx.compose.material3.MaterialTheme(
            colorScheme = subject as ColorScheme,
            shapes = value as androidx.compose.material3.Shapes,
            typography = primaryContent as androidx.compose.material3.Typography,
            content = callback as @Composable () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // onDismissRequest may be null, but the position provider, properties and content must be
        // present.
        6 -> Popup(
            popupPositionProvider = subject as PopupPositionProvider,
            onDismissRequest = value as (() -> Unit)?,
            properties = primaryContent as PopupProperties,
            content = callback as @Composable () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // PieChart takes the animation as a general AnimationSpec, not the FiniteAnimationSpec the
        // Crossfade branch casts to.
        7 -> PieChart(
            pieChartData = subject as PieChartData,
            modifier = value as Modifier,
            animation = primaryContent as AnimationSpec<Float>,
            sliceDrawer = callback as SliceDrawer,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // Kinds 8, 9, 11 and the default branch carry screen callbacks as lambdas; the list
        // element types are not checked at the cast.
        8 -> StateListUI(
            states = subject as List<Nothing>,
            query = value as String,
            onSelect = primaryContent as (Any?) -> Unit,
            onBack = callback as () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        9 -> SearchScreen(
            items = subject as List<Nothing>,
            onQuery = value as (String) -> Unit,
            onResult = primaryContent as (Any?, Any?) -> Unit,
            onBack = callback as () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // Kind 10 passes changedFlags, which holds the constructor's index, as ClubSelector's
        // second argument, and builds the changed value from defaultFlags. With index 2 and flags
        // 0, the call receives 2 and updateChangedFlags(1), and no default flags are passed.
        10 -> ClubSelector(
            remember = subject as RoundShotInfo,
            changedFlags,
            list = value as List<Nothing>,
            selectedClub = primaryContent as (Any?) -> Unit,
            onEnter = callback as () -> Unit,
            composer,
            updateChangedFlags(defaultFlags or 1),
        )
        // Any kind not matched above, including negatives and 12 or more, skips this branch and
        // calls ScorecardRegTypeUI with all four fields cast to no-argument lambdas.
        11 -> OnGoingRoundView(
            roundInfo = subject as RoundInfo,
            list = value as List<Nothing>,
            onStart = primaryContent as () -> Unit,
            onBack = callback as () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        else -> ScorecardRegTypeUI(
            onAuto = subject as () -> Unit,
            onPutt = value as () -> Unit,
            onExcludePuttAuto = primaryContent as () -> Unit,
            onExcelSample = callback as () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
