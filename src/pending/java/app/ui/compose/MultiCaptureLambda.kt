/*
 * Packs a dispatch index and three untyped captures into one no-argument function. invoke casts
 * the captures to the types the chosen case expects, then either builds and returns an object or
 * runs a side effect. Indexes 0 to 5 and 16 are handled inline. Indexes 6 to 15 and 17 to 23 go to
 * invoke3 and yield Unit, and every other index goes to invoke2, which returns a certificate list.
 * A capture of the wrong type fails with ClassCastException at its cast, so the index and the
 * order of captures must match the case.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.compose

import android.content.Context
import android.util.Log
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.material.BottomDrawerValue
import androidx.compose.material.DrawerKt
import androidx.compose.material.SwipeableState
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.constraintlayout.compose.ConstrainScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavHostController
import androidx.navigation.NavigatorState
import app.home.lambdas.OpenBestRoundAction
import app.home.lambdas.OpenLatestRoundAction
import app.home.lambdas.PopUpToMainOptions
import app.profile.DeleteAccountTask
import app.pritanix.CollectFlowRoutine
import app.ui.action.MultiActionLambda
import app.ui.constraint.ConstrainedParentData
import app.ui.constraint.ConstraintsBuilder
import app.ui.items.ItemContentLambda
import app.ui.measure.LayoutDirectionRunner
import app.ui.sheet.ExpandSheetTask
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.navigation.GameNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.screen.diary.RoundDiaryScreenKt
import com.calvoto.fyardage.ui.screen.main.config.profile.Gender
import com.calvoto.fyardage.ui.screen.main.config.profile.ProfileScreenKt
import com.calvoto.fyardage.ui.screen.main.home.MainHomeScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.diary.edit.RoundDiaryEditScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundRalneDexTabSheetKt
import com.calvoto.fyardage.ui.screen.main.scorecard.manual.ManualScorecardOptionScreenKt
import com.calvoto.fyardage.viewmodel.ForgotPasswordViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.valtatix.dorravel.serverlib.model.game.record.Record
import kotlinx.coroutines.BuildersKt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * No-argument action over three captured values; [caseIndex] selects which action runs.
 * Cases without a result run their side effect in [invoke3] and return [Unit].
 */
class MultiCaptureLambda(
    @JvmField val caseIndex: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
    @JvmField val argument2: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Never assigned, so case 2 returns null through it when no local rect is found.
        var rect: Rect? = null
        val d = caseIndex
        val e = receiver
        val f1 = argument
        val g1 = argument2
        return when (d) {
            0 -> {
                // The interval content is read from the state on every call, and the key-to-index
                // map is built from the list's current nearest range, so the provider reflects the
                // latest content and scroll window.
                val content = (e as State<*>).value as LazyListIntervalContent
                val listState = f1 as LazyListState
                val map = NearestRangeKeyIndexMap(listState.nearestRange, content)
                ListItemProvider(
                    listState,
                    content,
                    g1 as LazyItemScopeImpl,
                    map,
                )
            }

            1 -> {
                // Both the content lambda and the key function are read from states on each call,
                // so the built item content uses their latest values.
                val content =
                    (e as State<*>).value as kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Unit>
                val getKey =
                    (f1 as State<*>).value as kotlin.jvm.functions.Function1<Int, Any?>
                // The index supplier is called once per invoke, and toInt truncates any fractional
                // Number, so 2.9 becomes item 2.
                val index = ((g1 as () -> Any?).invoke() as Number).toInt()
                ItemContentLambda(
                    index,
                    getKey,
                    content,
                )
            }

            2 -> {
                // Asks the node for the child's rect in local terms. When that exists, the
                // responder maps it into the rect the parent should bring into view; otherwise the
                // result is null.
                val node = e as BringIntoViewResponderNode
                val value =
                    BringIntoViewResponderNode.`_access$bringChildIntoView$localRect`(
                        node,
                        f1 as LayoutCoordinates,
                        g1 as () -> Rect?,
                    )
                if (value != null) {
                    node.responder.calculateRectForParent(
                        value,
                    )
                } else {
                    rect
                }
            }

            3 -> {
                // Builds a drawer state from the initial value, the density, and the callback that
                // confirms value changes.
                DrawerKt.BottomDrawerState(
                    e as BottomDrawerValue,
                    f1 as Density,
                    g1 as (BottomDrawerValue) -> Boolean,
                )
            }

            4 -> {
                // The initial value stays untyped because swipeable states accept any value type;
                // only the animation spec and the confirm callback are cast.
                SwipeableState(
                    e,
                    f1 as AnimationSpec<Float>,
                    g1 as (Any?) -> Boolean,
                )
            }

            5 -> {
                val sheetState = e as SheetState
                // The expand job is launched only when the sheet's draggable state accepts
                // Expanded. The case still returns true when the change is refused.
                if (sheetState.anchoredDraggableState
                        .confirmValueChange(SheetValue.Expanded)
                ) {
                    // The mask 3 tells the default-argument stub to use the default context and
                    // start mode for the two null arguments, so the task starts in the given
                    // scope's context.
                    BuildersKt.`launch$default`(
                        f1 as CoroutineScope,
                        null,
                        null,
                        ExpandSheetTask(
                            g1 as SheetState,
                            null,
                        ),
                        3,
                        null,
                    )
                }
                // Returned in both branches, whether or not expansion was launched.
                true
            }

            6, 7, 8, 9, 10, 11, 12, 13, 14, 15 -> {
                // These indexes only run side effects, so the function result is Unit.
                invoke3()
                Unit
            }

            16 -> {
                val model = e as RootViewModel
                // Loading is switched on before the sync starts, so the flag is already set when
                // the launched collection begins.
                model.isLoading.value = true
                val flow: Flow<Boolean> =
                    (f1 as PritaNixViewModel).syncRecord()
                // launch returns at once, so the flow is returned to the caller while
                // CollectFlowRoutine collects it with the model in the third capture's scope.
                BuildersKt.`launch$default`(
                    g1 as CoroutineScope,
                    null,
                    null,
                    CollectFlowRoutine(
                        flow,
                        model,
                        null,
                    ),
                    3,
                    null,
                )
                flow
            }

            17, 18, 19, 20, 21, 22, 23 -> {
                // Same forwarding as for 6 to 15; index 16 is excluded because it is handled
                // above.
                invoke3()
                Unit
            }

            else -> invoke2()
        }
    }

    /**
     * Called from invoke for index 24 and for every index that no other case there matches,
     * including negative ones.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke2(): List<*> {
        val d = caseIndex
        val e = receiver
        val f1 = argument
        val g1 = argument2
        return when (d) {
            24 -> {
                // When the pinner has a chain cleaner, it cleans the given chain for the given
                // host name. When there is no cleaner, or the cleaner returns null, the raw chain
                // is used as is.
                val cleaner = (e as CertificatePinner).certificateChainCleaner
                val unverified =
                    if (cleaner != null) {
                        cleaner.clean(
                            f1 as List<Certificate>,
                            g1 as String,
                        )
                    } else {
                        null
                    } ?: (f1 as List<Certificate>)
                // The capacity is the chain's size when it is a Collection, otherwise 10; it is
                // only a sizing hint.
                val out = ArrayList<X509Certificate>(unverified.collectionSizeOrDefault(10))
                for (element in unverified) {
                    // Any certificate that is not X.509 fails the cast and aborts the whole
                    // conversion.
                    out.add(element as X509Certificate)
                }
                out
            }

            else -> {
                // The !! throws NullPointerException when the pinner has no cleaner. Unlike case
                // 24, this path has no fallback to the raw chain.
                val unwrapped =
                    (e as CertificatePinner).certificateChainCleaner!!
                unwrapped.clean(
                    (f1 as Handshake).peerCertificates,
                    (g1 as Address).url.host,
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun invoke3() {
        val d = caseIndex
        val e = receiver
        val f1 = argument
        val g1 = argument2
        when (d) {
            6 -> {
                (e as LayoutDirectionRunner).runWith(
                    f1 as () -> Unit,
                    g1 as LayoutDirection,
                )
            }

            7 -> {
                // Visits every child in order. A child whose parent data is ConstrainedParentData
                // runs its constrain block on a fresh ConstrainScope keyed by its reference id,
                // and that scope is applied to the constraint state.
                val measurables = e as List<Measurable>
                val reference = f1 as androidx.constraintlayout.compose.State
                val builder = g1 as ConstraintsBuilder
                var i = 0
                // Holds the last valid index, so an empty list gives -1 and the loop is skipped
                // entirely.
                val size = measurables.size - 1
                if (size >= 0) {
                    while (true) {
                        val measurable = measurables[i]
                        val i2 = i + 1
                        val parentData = measurable.parentData
                        val constrainedParentData = (
                            if (parentData is ConstrainedParentData) {
                                parentData
                            } else {
                                null
                            }
                        )
                        if (constrainedParentData != null) {
                            val constrainScope =
                                ConstrainScope(
                                    constrainedParentData.reference.id,
                                )
                            constrainedParentData.constrain.invoke(constrainScope)
                            constrainScope.applyTo(reference)
                        }
                        // Remembers every child's parent data, including nulls
                        builder.previousData.add(constrainedParentData)
                        // Ends after the last child. With three children, size is 2, the loop
                        // visits indexes 0, 1 and 2, and it breaks when i2 reaches 3.
                        if (i2 > size) {
                            break
                        }
                        i = i2
                    }
                }
            }

            8 -> {
                val navigator = f1 as NavigatorState
                val fragment = g1 as Fragment
                // Marks every transition still in progress as complete. The log line is written
                // only when FragmentManager logging is enabled at level 2, which matches
                // Log.VERBOSE.
                for (navBackStackEntry in navigator.transitionsInProgress.value) {
                    if (FragmentManager.isLoggingEnabled(
                            2,
                        )
                    ) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry " + navBackStackEntry + " due to fragment " +
                                fragment + " viewmodel being cleared",
                        )
                    }
                    navigator.markTransitionComplete(navBackStackEntry)
                }
            }

            9 -> {
                val state = f1 as MutableState<Record?>
                val record = e as Record
                val state2 = g1 as MutableState<Boolean>
                // The record is stored first and the flag is set to true afterwards, so anything
                // reacting to the flag already sees the new record.
                RoundDiaryScreenKt.`_access$RoundDiaryScreenUI$lambda$16`(
                    state,
                    record,
                )
                RoundDiaryScreenKt.`_access$RoundDiaryScreenUI$lambda$13`(state2, true)
            }

            10 -> {
                val model = e as RootViewModel
                // Loading is switched on before the delete job is launched.
                model.isLoading.value = true
                BuildersKt.`launch$default`(
                    f1 as CoroutineScope,
                    null,
                    null,
                    DeleteAccountTask(
                        model,
                        null,
                    ),
                    3,
                    null,
                )
                // Runs right after launch returns, so the flag is set to false without waiting for
                // the delete task to finish.
                ProfileScreenKt.`_access$ProfileScreen$lambda$17`(
                    g1 as MutableState<Boolean>,
                    false,
                )
            }

            11 -> {
                val state = g1 as MutableState<Gender?>
                val gender = e as Gender
                // The chosen gender is stored in the state before the callback is told about it,
                // so the callback sees the state already updated.
                ProfileScreenKt.`_access$ProfileUI$lambda$62`(
                    state,
                    gender,
                )
                (f1 as (Gender) -> Any?).invoke(gender)
            }

            12 -> {
                val wrapper = e as MultipleEventsCutter
                val coroutineScope = f1 as CoroutineScope
                val controller = g1 as NavHostController
                // The navigation action is not run directly; whether and when it runs is decided
                // by processEvent. Cases 13, 14 and 23 follow the same pattern with other actions.
                wrapper.processEvent(MultiActionLambda(19, coroutineScope, controller))
            }

            13 -> {
                val wrapper = e as MultipleEventsCutter
                val model = f1 as RootViewModel
                val controller = g1 as NavHostController
                wrapper.processEvent(OpenLatestRoundAction(controller, model))
            }

            14 -> {
                val wrapper = e as MultipleEventsCutter
                val target = f1 as MutableState<Boolean>
                val controller = g1 as NavHostController
                wrapper.processEvent(OpenBestRoundAction(target, controller))
            }

            15 -> {
                // When round info is present, only the flag is set to true. Otherwise the app
                // navigates to the game route, with its "{route}" placeholder replaced
                // case-sensitively by the wait route, using PopUpToMainOptions.
                if ((e as RootViewModel).onRoundInfo.value != null) {
                    MainHomeScreenKt.`_access$MainHomeScreen$lambda$15`(
                        g1 as MutableState<Boolean>,
                        true,
                    )
                } else {
                    (f1 as NavHostController).navigate(
                        RootNav.Game.route.replace(
                            "{route}",
                            GameNav.InitWaiting.route,
                            false,
                        ),
                        PopUpToMainOptions.INSTANCE,
                    )
                }
            }

            17 -> {
                val state = f1 as MutableState<Boolean>
                // When the state's flag is true, the other flag is set to true instead of running
                // the captured action; the action runs only when the flag is false.
                if (RoundDiaryEditScreenKt.`_access$RoundDiaryEditUI$lambda$9`(state)) {
                    RoundDiaryEditScreenKt.`_access$RoundDiaryEditUI$lambda$4`(
                        g1 as MutableState<Boolean>,
                        true,
                    )
                } else {
                    (e as () -> Any?).invoke()
                }
            }

            18 -> {
                val handler = e as (Int) -> Any?
                handler.invoke(
                    (f1 as PagerState).currentPage,
                )
                RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$16`(
                    g1 as MutableState<Boolean>,
                    true,
                )
            }

            19 -> {
                val time = f1 as MutableState<OffsetDateTime>
                // The date and the offset are taken from the current value, and only the time of
                // day comes from the picker. For example, 09:15:30 with a pick of 14:05 becomes
                // 14:05:00 on the same day, because seconds and nanoseconds are reset to zero.
                val date: LocalDate =
                    ManualScorecardOptionScreenKt
                        .`_access$ManualScorecardOptionUI$lambda$1`(time)
                        .toLocalDate()
                val state = e as TimePickerState
                val newTime =
                    OffsetDateTime.of(
                        date,
                        LocalTime.of(state.hour, state.minute),
                        ManualScorecardOptionScreenKt
                            .`_access$ManualScorecardOptionUI$lambda$1`(
                                time,
                            ).offset,
                    )
                ManualScorecardOptionScreenKt
                    .`_access$ManualScorecardOptionUI$lambda$2`(time, newTime)
                // The flag is set to false after the new time is stored.
                ManualScorecardOptionScreenKt
                    .`_access$ManualScorecardOptionUI$lambda$8`(
                        g1 as MutableState<Boolean>,
                        false,
                    )
            }

            20 -> {
                val dateMillis =
                    (e as DatePickerState).selectedDateMillis
                // A null selection leaves the stored value unchanged, but the flag below is still
                // set to false.
                if (dateMillis != null) {
                    val state = f1 as MutableState<OffsetDateTime>
                    // The picker reports midnight UTC of the chosen day
                    val newTime =
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(dateMillis.toLong()),
                            ZoneOffset.UTC,
                        )
                    // Only year, month and day come from the picker. They are read in UTC so the
                    // device zone cannot shift the day. The current time of day and offset are
                    // kept, so 14:05 at +09:00 stays 14:05 at +09:00 on the new day.
                    ManualScorecardOptionScreenKt
                        .`_access$ManualScorecardOptionUI$lambda$2`(
                            state,
                            OffsetDateTime.of(
                                LocalDate.of(
                                    newTime.year,
                                    newTime.month,
                                    newTime.dayOfMonth,
                                ),
                                ManualScorecardOptionScreenKt
                                    .`_access$ManualScorecardOptionUI$lambda$1`(
                                        state,
                                    ).toLocalTime(),
                                ManualScorecardOptionScreenKt
                                    .`_access$ManualScorecardOptionUI$lambda$1`(
                                        state,
                                    ).offset,
                            ),
                        )
                }
                ManualScorecardOptionScreenKt
                    .`_access$ManualScorecardOptionUI$lambda$5`(
                        g1 as MutableState<Boolean>,
                        false,
                    )
            }

            21 -> {
                val model = e as RootViewModel
                // Loading is switched on before sign-in is requested with the first string as the
                // first argument and the second string as the second.
                model.isLoading.value = true
                model.signInEmail(f1 as String, g1 as String)
            }

            22 -> {
                (e as RootViewModel).isLoading.value = true
                (f1 as ForgotPasswordViewModel).requestResetPassword(g1 as String)
            }

            else -> {
                // Through invoke, only index 23 reaches this branch.
                val wrapper = e as MultipleEventsCutter
                val model = f1 as RootViewModel
                val context = g1 as Context
                wrapper.processEvent(MultiActionLambda(29, model, context))
            }
        }
    }
}
