/*
 * Stores the arguments of one of nine composable calls in shared generic fields and replays that
 * call when invoked with a Composer, acting as a two-argument restart lambda (the arity given to
 * Lambda matches Function2). Secondary constructors pack each call's parameters into enabled,
 * target, flag, first, second and third. invoke reads kind, casts those fields back to the types
 * that branch expects, and forwards the composer with the stored flags. The fields carry no type
 * information of their own, so a constructor and the branch it feeds must agree on field order. A
 * mismatch shows up only as a failed cast when invoke runs.
 */
package app.box

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.IconToggleButton
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonColors
import androidx.compose.material.Switch
import androidx.compose.material.SwitchColors
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.ui.Modifier
import com.calvoto.fyardage.ui.screen.main.game.waiting.GameInitWaiting
import kotlin.jvm.internal.Lambda

// Recomposition lambda: re-invokes the composable selected by [kind] with the captured arguments.
class ComponentLambda private constructor(
    val kind: Int,
    val enabled: Boolean,
    val target: Any?,
    val flag: Boolean,
    val changedFlags: Int,
    val extraFlags: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Builds kind 7. The start-to-end dismiss switch goes into enabled and the end-to-start switch
     * into flag. The state goes into first and the two RowScope contents into second and third,
     * which invoke hands back in SwipeToDismissBox's parameter order.
     */
    constructor(
        state: SwipeToDismissBoxState,
        backgroundContent: Function3<RowScope, Composer, Int, Unit>,
        modifier: Modifier,
        enableDismissFromStartToEnd: Boolean,
        enableDismissFromEndToStart: Boolean,
        content: Function3<RowScope, Composer, Int, Unit>,
        changedFlags: Int,
        extraFlags: Int
    ) : this(
        kind = 7,
        enabled = enableDismissFromStartToEnd,
        target = modifier,
        flag = enableDismissFromEndToStart,
        changedFlags = changedFlags,
        extraFlags = extraFlags,
        first = state,
        second = backgroundContent,
        third = content
    )

    /**
     * Builds kind 0. visible lands in enabled and initiallyVisible in flag, and invoke passes them
     * back as the first and fifth arguments of AnimatedVisibility.
     */
    constructor(
        visible: Boolean,
        modifier: Modifier,
        enter: EnterTransition,
        exit: ExitTransition,
        initiallyVisible: Boolean,
        content: Function2<Composer, Int, Unit>,
        changedFlags: Int,
        extraFlags: Int
    ) : this(
        kind = 0,
        enabled = visible,
        target = modifier,
        flag = initiallyVisible,
        changedFlags = changedFlags,
        extraFlags = extraFlags,
        first = enter,
        second = exit,
        third = content
    )

    /**
     * Shared builder for kinds 1 to 6, chosen by the caller. Each of those calls takes a Boolean,
     * a nullable callback, a modifier and another Boolean before two field-typed arguments. second
     * and third must be ordered for the kind chosen: kinds 1 to 4 read second as a
     * MutableInteractionSource and third as colors or content. Kinds 5 and 6 read second as colors
     * and third as the interaction source. For example, kind 3 with a Function1 callback fails the
     * Function0 cast in invoke.
     */
    constructor(
        checked: Boolean,
        callback: Function<*>?,
        modifier: Modifier,
        isEnabled: Boolean,
        second: Any?,
        third: Any?,
        changedFlags: Int,
        extraFlags: Int,
        kind: Int
    ) : this(
        kind = kind,
        enabled = checked,
        target = modifier,
        flag = isEnabled,
        changedFlags = changedFlags,
        extraFlags = extraFlags,
        first = callback,
        second = second,
        third = third
    )

    /**
     * Keeps the GameInitWaiting instance in target so invoke can call Header on it as the
     * receiver, with the ColumnScope in first and the two actions in second and third.
     */
    constructor(
        waiting: GameInitWaiting,
        scope: ColumnScope,
        enabled: Boolean,
        flag: Boolean,
        action: Function0<Unit>,
        secondAction: Function0<Unit>,
        changedFlags: Int,
        extraFlags: Int
    ) : this(
        kind = 8,
        enabled = enabled,
        target = waiting,
        flag = flag,
        changedFlags = changedFlags,
        extraFlags = extraFlags,
        first = scope,
        second = action,
        third = secondAction
    )

    /**
     * Each branch rebuilds its call from immutable fields, so repeated invocations replay
     * identical arguments. Every branch passes changedFlags with its lowest bit set through
     * updateChangedFlags, and passes extraFlags as stored.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // Kinds 0 to 7 have explicit branches. Any other value, including the 8 set by the
        // GameInitWaiting constructor, falls to the else branch and runs Header on target.
        when (kind) {
            0 -> AnimatedVisibility(
                enabled,
                target as Modifier,
                first as EnterTransition,
                second as ExitTransition,
                flag,
                third as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            // Kinds 1 to 4 call the androidx.compose.material controls, which take the interaction
            // source before the colors or content, so second is read as the interaction source.
            1 -> Checkbox(
                enabled,
                first as Function1<Boolean, Unit>?,
                target as Modifier,
                flag,
                second as MutableInteractionSource?,
                third as CheckboxColors,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            // Unlike kinds 1, 3 and 4, this branch casts the callback to a non-null Function1, so
            // a null callback stored under kind 2 fails here.
            2 -> IconToggleButton(
                enabled,
                first as Function1<Boolean, Unit>,
                target as Modifier,
                flag,
                second as MutableInteractionSource?,
                third as Function2<Composer, Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            3 -> RadioButton(
                enabled,
                first as Function0<Unit>?,
                target as Modifier,
                flag,
                second as MutableInteractionSource?,
                third as RadioButtonColors,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            4 -> Switch(
                enabled,
                first as Function1<Boolean, Unit>?,
                target as Modifier,
                flag,
                second as MutableInteractionSource?,
                third as SwitchColors,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            // Kinds 5 and 6 call the material3 versions, which take colors before the interaction
            // source. second and third therefore swap roles compared with kinds 1 and 3.
            5 -> androidx.compose.material3.Checkbox(
                enabled,
                first as Function1<Boolean, Unit>?,
                target as Modifier,
                flag,
                second as androidx.compose.material3.CheckboxColors,
                third as MutableInteractionSource?,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            6 -> androidx.compose.material3.RadioButton(
                enabled,
                first as Function0<Unit>?,
                target as Modifier,
                flag,
                second as androidx.compose.material3.RadioButtonColors,
                third as MutableInteractionSource?,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            // enabled and flag go in as the start-to-end and end-to-start switches, in that order,
            // following the mapping the kind 7 constructor applied.
            7 -> SwipeToDismissBox(
                first as SwipeToDismissBoxState,
                second as Function3<RowScope, Composer, Int, Unit>,
                target as Modifier,
                enabled,
                flag,
                third as Function3<RowScope, Composer, Int, Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )

            else -> (target as GameInitWaiting).Header(
                first as ColumnScope,
                enabled,
                flag,
                second as Function0<Unit>,
                third as Function0<Unit>,
                composer,
                updateChangedFlags(changedFlags or 1),
                extraFlags
            )
        }
    }
}
