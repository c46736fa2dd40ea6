/*
 * Wraps a deferred call to one of twenty-two composables as a Function2<Composer, Int, Unit>, so
 * one object can be handed to the runtime and run again later with the arguments captured at
 * construction. The integer kind picks the target, and the stored receiver, modifier and content
 * are cast back to whatever that target's parameters need, so their real roles change from branch
 * to branch. The three secondary constructors fix kind at 1, 0 and 18; every other kind is built
 * through the primary constructor.
 */
package app.ui.wrap

import android.content.Context
import android.view.View
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList
import androidx.compose.material.ListItemKt
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHostKt
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.NavigationDrawerKt
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerKt
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayoutKt
import androidx.compose.ui.layout.SubcomposeLayoutState
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.viewinterop.AndroidView_androidKt
import androidx.compose.ui.window.AndroidDialog_androidKt
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHostKt
import com.calvoto.fyardage.ui.screen.main.courses.CountryList
import com.calvoto.fyardage.ui.screen.main.game.result.AllCourseResult
import com.calvoto.fyardage.ui.screen.main.game.result.OutCourseResult
import com.calvoto.fyardage.ui.screen.main.game.waiting.InCourseWaiting
import com.calvoto.fyardage.ui.screen.main.rounds.OptionsFlowRow
import com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit.RoundDiaryEditUI
import com.calvoto.fyardage.ui.screen.signin.email.SignInEmailUI
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.selletra.slider.ColorfulIconSliderKt

/**
 * Restart lambda that calls one of several composables again with the stored arguments;
 * [kind] selects the composable.
 */
class ComposableCallSite(
    private val changed: Int,
    private val receiver: Any?,
    private val defaultFlags: Int,
    private val modifier: Any?,
    private val kind: Int,
    private val content: Any?,
) : Function2<Composer, Int, Unit> {
    /**
     * The casts to generic function types and List<Nothing> cannot be checked at run time, so a
     * field holding the wrong kind of function only fails later inside the target. The caller's
     * flags argument is ignored; every branch takes its change mask from the stored fields.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Kinds 0 to 20 are matched explicitly; any other value, negative ones included, falls
        // through to the else branch and its call to ColorfulIconSliderKt.a.
        when (kind) {
            // For kinds 0 and 1 the mask is defaultFlags, not changed. For example, defaultFlags 6
            // becomes 6 or 1 = 7 before updateChangedFlags, while changed is passed as an ordinary
            // argument next to modifier.
            0 -> LazyLayoutItemContentFactoryKt.`_access$SkippableItem_JVlU9Rs`(receiver as LazyLayoutItemProvider, modifier, changed, content, composer, RecomposeScopeImplKt.updateChangedFlags(defaultFlags or 1))
            1 -> LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(modifier, changed, receiver as LazyLayoutPinnedItemList, content as Function2<Composer, Int, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(defaultFlags or 1))
            // From kind 2 on, the roles swap back: changed is the mask that gets bit 0 set, and
            // defaultFlags is passed last without change.
            2 -> ListItemKt.`_access$BaselinesOffsetColumn`(receiver as List<Nothing>, modifier as Modifier, content as Function2<Composer, Int, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            3 -> SnackbarHostKt.FadeInFadeOutWithScale(receiver as SnackbarData, modifier as Modifier, content as Function3<SnackbarData, Composer, Int, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            4 -> SnackbarHostKt.SnackbarHost(receiver as SnackbarHostState, modifier as Modifier, content as Function3<SnackbarData, Composer, Int, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            5 -> NavigationDrawerKt.PermanentNavigationDrawer(receiver as Function2<Composer, Int, Unit>, modifier as Modifier, content as Function2<Composer, Int, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            // Kinds 6 and 7 reach the material3 versions of the two snackbar composables used by
            // kinds 3 and 4, so the fully qualified names keep them apart from the imported
            // material ones.
            6 -> androidx.compose.material3.SnackbarHostKt.FadeInFadeOutWithScale(receiver as androidx.compose.material3.SnackbarData, modifier as Modifier, content as Function3<androidx.compose.material3.SnackbarData, Composer, Int, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            7 -> androidx.compose.material3.SnackbarHostKt.SnackbarHost(receiver as androidx.compose.material3.SnackbarHostState, modifier as Modifier, content as Function3<androidx.compose.material3.SnackbarData, Composer, Int, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            // Here content holds a TimePickerColors value rather than a lambda.
            8 -> TimePickerKt.TimeInput(receiver as TimePickerState, modifier as Modifier, content as TimePickerColors, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            // The roles shift in this branch: receiver is the Modifier, modifier carries the
            // content lambda and content holds the MeasurePolicy.
            9 -> LayoutKt.MultiMeasureLayout(receiver as Modifier, modifier as Function2<Composer, Int, Unit>, content as MeasurePolicy, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            10 -> SubcomposeLayoutKt.SubcomposeLayout(receiver as SubcomposeLayoutState, modifier as Modifier, content as Function2<SubcomposeMeasureScope, Constraints, MeasureResult>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            11 -> AndroidView_androidKt.AndroidView(receiver as Function1<Context, View>, modifier as Modifier, content as Function1<View, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            12 -> AndroidDialog_androidKt.Dialog(receiver as Function0<Unit>, modifier as DialogProperties, content as Function2<Composer, Int, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            // The roles shift again: modifier holds the NavGraph and content holds the Modifier.
            13 -> NavHostKt.NavHost(receiver as NavHostController, modifier as NavGraph, content as Modifier, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            14 -> CountryList(receiver as List<Nothing>, modifier as Function1<Any?, Unit>, content as Function1<Any?, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            // Kinds 15 to 17 call RoundFinishDialog as a member of the receiver, so receiver must
            // be an instance of the class that its branch names.
            15 -> (receiver as AllCourseResult).RoundFinishDialog(modifier as Function0<Unit>, content as Function0<Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            16 -> (receiver as OutCourseResult).RoundFinishDialog(modifier as Function0<Unit>, content as Function0<Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            17 -> (receiver as InCourseWaiting).RoundFinishDialog(modifier as Function0<Unit>, content as Function0<Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            // OptionsFlowRow takes modifier first and the list second, matching the argument order
            // of the kind 18 constructor.
            18 -> OptionsFlowRow(modifier, receiver as List<Nothing>, content as Function1<Any?, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            19 -> RoundDiaryEditUI(receiver as Record, modifier as Function3<Any?, Any?, Any?, Unit>, content as Function0<Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            20 -> SignInEmailUI(receiver as Function2<Any?, Any?, Unit>, modifier as Function0<Unit>, content as Function0<Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
            else -> ColorfulIconSliderKt.a(receiver as Modifier, modifier as Function2<Any?, Any?, Unit>, content as Function4<Any?, Any?, Any?, Any?, Unit>, composer, RecomposeScopeImplKt.updateChangedFlags(changed or 1), defaultFlags)
        }
    }

    /**
     * Builds kind 1 with the arguments in the order LazyLayoutPinnableItem takes them; content
     * already has the function type that the branch casts to.
     */
    constructor(modifier: Any?, changed: Int, receiver: LazyLayoutPinnedItemList, content: Function2<Composer, Int, Unit>, defaultFlags: Int) : this(changed, receiver, defaultFlags, modifier, 1, content)

    /**
     * Builds kind 0; content stays untyped because that branch passes it on without a cast.
     */
    constructor(receiver: LazyLayoutItemProvider, modifier: Any?, changed: Int, content: Any?, defaultFlags: Int) : this(changed, receiver, defaultFlags, modifier, 0, content)

    /**
     * Builds kind 18; content is accepted as any Function1 but is cast to Function1<Any?, Unit>
     * when the lambda runs.
     */
    constructor(modifier: Any?, receiver: List<*>, content: Function1<*, *>, changed: Int, defaultFlags: Int) : this(changed, receiver, defaultFlags, modifier, 18, content)
}
