/*
 * Stores the arguments of one composable call in five untyped fields and two flag words, then
 * replays that call with a Composer, picking the target by kind. The secondary constructors fill
 * the fields for kinds 3, 4, 6 and 7, putting each argument in the slot that invoke later reads
 * for that kind. The field names therefore only describe some kinds. Kinds 0, 1, 2, 5 and any kind
 * from 8 up are built through the primary constructor directly.
 */
package app.box

import android.content.Context
import android.view.View
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardElevation
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.SwipeToDismiss
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.ui.lambda.ComposableContentHost
import com.calvoto.fyardage.ui.screen.main.config.DropDownRow
import com.calvoto.fyardage.ui.screen.main.rounds.FilterDialog
import com.calvoto.fyardage.ui.screen.main.rounds.RoundType
import com.calvoto.fyardage.ui.screen.main.rounds.ServiceType
import kotlin.jvm.internal.Lambda

// Restart lambda: re-invokes the composable selected by `kind` with the
// captured arguments and the stored changed/default flags.
class ComposableCallSiteLambda(
    @JvmField val state: Any?,
    @JvmField val modifier: Any?,
    @JvmField val extra: Any?,
    @JvmField val options: Any?,
    @JvmField val content: Function<*>?,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds kind 4 (SwipeToDismiss): dismissContent goes into extra and background into content,
     * the same slots invoke reads them from, so reordering them here alone would hand each lambda
     * to the other parameter.
     */
    constructor(
        state: SwipeToDismissBoxState?,
        background: Function3<*, *, *, *>?,
        dismissContent: Function3<*, *, *, *>?,
        modifier: Modifier?,
        directions: Set<*>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(state, modifier, dismissContent, directions, background, changedFlags, defaultFlags, 4)

    /**
     * Builds kind 3 (ElevatedCard): the shape is stored in state, colors in extra and elevation in
     * options, matching the casts in the kind 3 branch.
     */
    constructor(
        modifier: Modifier?,
        shape: Shape?,
        colors: CardColors?,
        elevation: CardElevation?,
        content: Function3<*, *, *, *>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(shape, modifier, colors, elevation, content, changedFlags, defaultFlags, 3)

    /**
     * Builds kind 6 (NavHost): route lands in extra and startDestination in options, the reverse
     * of their order in this parameter list; invoke reads them back from those same fields.
     */
    constructor(
        navController: NavHostController?,
        startDestination: String?,
        modifier: Modifier?,
        route: String?,
        builder: Function1<*, *>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(navController, modifier, route, startDestination, builder, changedFlags, defaultFlags, 6)

    /**
     * Builds kind 7 (DropDownRow): value goes to state, the unit string to the field named
     * modifier, the list to extra and the name to options, so for this kind the field names say
     * nothing about their contents.
     */
    constructor(
        name: String?,
        value: String?,
        unit: String?,
        options: List<*>?,
        onvalue: Function1<*, *>?,
        changedFlags: Int,
        defaultFlags: Int,
    ) : this(value, unit, options, name, onvalue, changedFlags, defaultFlags, 7)

    /**
     * Every branch ORs 1 into the stored changedFlags before updateChangedFlags and passes the
     * stored defaultFlags unchanged; stored flags 6, for example, go in as 7. A cast to a non-null
     * type throws if the field is null or holds another class. The generic and function-type casts
     * are unchecked, so a wrong element type only fails where the target uses it.
     */
    override fun invoke(composer: Composer, changed: Int) = when (kind) {
        0 -> Crossfade(
            targetState = state,
            modifier = modifier as Modifier,
            animationSpec = extra as FiniteAnimationSpec<Float>,
            label = options as String,
            content = content as @Composable (Any?) -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // Kind 1 calls the Transition extension form of Crossfade, so state must be a Transition,
        // and options is the contentKey function rather than a label as in kind 0.
        1 -> (state as Transition<Any?>).Crossfade(
            modifier = modifier as Modifier,
            animationSpec = extra as FiniteAnimationSpec<Float>,
            contentKey = options as (Any?) -> Any?,
            content = content as @Composable (Any?) -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // Kind 2 draws the ComposableContentHost held in state; extra becomes the trailing slot
        // and options the leading slot.
        2 -> (state as ComposableContentHost).Content(
            modifier = modifier as Modifier,
            trailing = extra as @Composable () -> Unit,
            leading = options as @Composable () -> Unit,
            content = content as @Composable () -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        3 -> ElevatedCard(
            modifier = modifier as Modifier,
            shape = state as Shape,
            colors = extra as CardColors,
            elevation = options as CardElevation,
            content = content as @Composable ColumnScope.() -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        4 -> SwipeToDismiss(
            state = state as SwipeToDismissBoxState,
            background = content as @Composable RowScope.() -> Unit,
            dismissContent = extra as @Composable RowScope.() -> Unit,
            modifier = modifier as Modifier,
            directions = options as Set<SwipeToDismissBoxValue>,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // Kind 5 has no secondary constructor; onReset is the only nullable callback here, while
        // onRelease and update must be non-null.
        5 -> AndroidView(
            factory = state as (Context) -> View,
            modifier = modifier as Modifier,
            onReset = extra as ((View) -> Unit)?,
            onRelease = options as (View) -> Unit,
            update = content as (View) -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        6 -> NavHost(
            navController = state as NavHostController,
            startDestination = options as String,
            modifier = modifier as Modifier,
            route = extra as String?,
            builder = content as NavGraphBuilder.() -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        // Any kind other than 0 to 7, negatives included, falls to the FilterDialog call below,
        // where state holds the nullable selection and modifier the item list.
        7 -> DropDownRow(
            name = options as String,
            value = state as String,
            unit = modifier as String?,
            options = extra as List<Nothing>,
            onvalue = content as (String) -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
        else -> FilterDialog(
            selection = state as Int?,
            items = modifier as List<Nothing>,
            serviceType = extra as ServiceType,
            roundType = options as RoundType,
            onConfirm = content as (Int?, ServiceType?, RoundType?) -> Unit,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags,
        )
    }
}
