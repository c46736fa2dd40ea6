/*
 * Stores the arguments of one of seven composable calls in four generic fields, plus a target and
 * a Boolean flag, and replays the selected call when invoked with a Composer as a two-argument
 * restart lambda. Secondary constructors fill the fields for particular call shapes; some fix kind
 * and others take it from the caller. invoke switches on kind, casts each field back and forwards
 * the composer with the stored flags. Field order differs between branches, so whoever builds an
 * instance must pair kind with the layout its branch reads, or invoke fails on a cast.
 */
package app.box

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.CheckboxColors
import androidx.compose.material.ExposedDropdownMenuBoxScope
import androidx.compose.material.TriStateCheckbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.state.ToggleableState
import com.calvoto.fyardage.ui.screen.main.courses.CourseItem
import com.valtatix.dorravel.serverlib.model.golfcourse.GolfCourseItem
import kotlin.jvm.internal.Lambda

// Recomposition lambda: re-invokes the composable selected by [kind] with the captured arguments.
class ControlLambda private constructor(
    val kind: Int,
    val target: Any?,
    val flag: Boolean,
    val changedFlags: Int,
    val extraFlags: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builder for the tri-state checkboxes, kinds 1 and 3. The third and fourth fields are read in
     * opposite orders: kind 1 (material) takes the interaction source and then CheckboxColors,
     * while kind 3 (material3) takes material3 colors and then the interaction source. The caller
     * must pass them in the order of the kind chosen.
     */
    constructor(
        state: ToggleableState,
        onClick: Function0<Unit>?,
        modifier: Modifier,
        enabled: Boolean,
        third: Any?,
        fourth: Any?,
        changedFlags: Int,
        extraFlags: Int,
        kind: Int
    ) : this(
        kind = kind,
        target = modifier,
        flag = enabled,
        changedFlags = changedFlags,
        extraFlags = extraFlags,
        first = state,
        second = onClick,
        third = third,
        fourth = fourth
    )

    /**
     * Builder for the exposed dropdown menus, kinds 2 and 4. scope is typed Any? because the
     * material and material3 menus use different ExposedDropdownMenuBoxScope types. invoke casts
     * first to the scope type of the given kind and calls ExposedDropdownMenu on it as the
     * receiver, so a scope from the other library fails that cast.
     */
    constructor(
        scope: Any?,
        expanded: Boolean,
        onDismissRequest: Function0<Unit>,
        modifier: Modifier,
        scrollState: ScrollState,
        content: Function3<ColumnScope, Composer, Int, Unit>,
        changedFlags: Int,
        extraFlags: Int,
        kind: Int
    ) : this(
        kind = kind,
        target = modifier,
        flag = expanded,
        changedFlags = changedFlags,
        extraFlags = extraFlags,
        first = scope,
        second = onDismissRequest,
        third = scrollState,
        fourth = content
    )

    /**
     * Builds kind 5, the material3 IconButton. The colors sit in second and the interaction source
     * in third, matching the call order in invoke.
     */
    constructor(
        onClick: Function0<Unit>,
        modifier: Modifier,
        enabled: Boolean,
        colors: IconButtonColors,
        interactionSource: MutableInteractionSource?,
        content: Function2<Composer, Int, Unit>,
        changedFlags: Int,
        extraFlags: Int
    ) : this(
        kind = 5,
        target = modifier,
        flag = enabled,
        changedFlags = changedFlags,
        extraFlags = extraFlags,
        first = onClick,
        second = colors,
        third = interactionSource,
        fourth = content
    )

    /**
     * General builder that copies every field as given. It fits layouts the other constructors do
     * not, such as kind 0, whose third field is a String, and the fallback branch, whose target is
     * a GolfCourseItem and whose four fields are item callbacks.
     */
    constructor(
        flag: Boolean,
        target: Any?,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Function<*>?,
        changedFlags: Int,
        extraFlags: Int,
        kind: Int
    ) : this(
        kind = kind,
        target = target,
        flag = flag,
        changedFlags = changedFlags,
        extraFlags = extraFlags,
        first = first,
        second = second,
        third = third,
        fourth = fourth
    )

    /**
     * Each branch reads the same immutable fields, so repeated invocations replay the same
     * arguments. Every branch passes changedFlags with its lowest bit set through
     * updateChangedFlags, and passes extraFlags unchanged.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 to 5 have their own branches. Any other value reaches CourseItem, which reads
        // flag first and target as the GolfCourseItem. It reads first and second as (item,
        // Boolean) callbacks, and third and fourth as one-argument item callbacks.
        when (kind) {
            // This AnimatedVisibility overload takes a String in third position and content with
            // an AnimatedVisibilityScope receiver.
            0 -> AnimatedVisibility(
                flag,
                target as Modifier,
                first as EnterTransition,
                second as ExitTransition,
                third as String,
                fourth as Function3<AnimatedVisibilityScope, Composer, Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            1 -> TriStateCheckbox(
                first as ToggleableState,
                second as Function0<Unit>?,
                target as Modifier,
                flag,
                third as MutableInteractionSource?,
                fourth as CheckboxColors,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            2 -> (first as ExposedDropdownMenuBoxScope).ExposedDropdownMenu(
                flag,
                second as Function0<Unit>,
                target as Modifier,
                third as ScrollState,
                fourth as Function3<ColumnScope, Composer, Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            // Mirrors kind 1, but the material3 call takes its colors before the interaction
            // source.
            3 -> androidx.compose.material3.TriStateCheckbox(
                first as ToggleableState,
                second as Function0<Unit>?,
                target as Modifier,
                flag,
                third as androidx.compose.material3.CheckboxColors,
                fourth as MutableInteractionSource?,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            // Same field use as kind 2, except first must be the material3 scope.
            4 -> (first as androidx.compose.material3.ExposedDropdownMenuBoxScope).ExposedDropdownMenu(
                flag,
                second as Function0<Unit>,
                target as Modifier,
                third as ScrollState,
                fourth as Function3<ColumnScope, Composer, Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            5 -> IconButton(
                first as Function0<Unit>,
                target as Modifier,
                flag,
                second as IconButtonColors,
                third as MutableInteractionSource?,
                fourth as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            else -> CourseItem(
                flag,
                target as GolfCourseItem,
                first as Function2<GolfCourseItem, Boolean, Unit>,
                second as Function2<GolfCourseItem, Boolean, Unit>,
                third as Function1<GolfCourseItem, Unit>,
                fourth as Function1<GolfCourseItem, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )
        }
    }
}
