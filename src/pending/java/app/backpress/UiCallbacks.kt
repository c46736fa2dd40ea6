/*
 * Zero-argument callback whose kind selects one of many actions over four untyped captured values,
 * each cast to the type its branch needs. invoke builds and returns a state holder for kinds 1, 2,
 * 4 and 5: a backdrop, a bottom sheet, date-input text or a swipe-to-dismiss box. Every other kind
 * runs runAction and returns Unit. runAction covers listener removal, overlay and dialog host
 * updates, movable-content insertion in the composer, unique work enqueueing, and screen actions
 * on view models, navigation, date and time pickers and login. A capture of the wrong type throws
 * ClassCastException at call time, not at construction.
 */
package app.backpress

import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.ComponentActivity
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BackdropValue
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.SnackbarHostState
import androidx.compose.material3.CalendarModel
import androidx.compose.material3.DateInputFormat
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotReader
import androidx.compose.runtime.changelist.ChangeList
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.NavHostController
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.impl.OperationImpl
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import com.facebook.login.LoginManager
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.screen.main.rounds.MainRoundsScreenKt
import com.calvoto.fyardage.ui.screen.main.scorecard.photo.MibeToRegScreenKt
import com.calvoto.fyardage.ui.screen.signin.main.SignInMainScreenKt
import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryViewModel
import com.valtatix.dorravel.serverlib.model.game.PhotoScore
import com.valtatix.dorravel.serverlib.model.game.record.Record
import app.ui.screenlambdas.DeleteRecordAndClearLoading
import app.ui.compose.MultiCaptureLambda
import overlay.ComposeLayoutHost
import dialog.DialogHostHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.Locale

class UiCallbacks(
    val kind: Int,
    val captureFirst: Any?,
    val captureSecond: Any?,
    val captureThird: Any?,
    val captureFourth: Any?,
) : () -> Any {
    /**
     * Only kinds 1, 2, 4 and 5 build a value here; 0, 3 and all others reach the else branch
     * below.
     */
    override fun invoke(): Any =
        when (kind) {
            1 ->
                BackdropScaffoldState(
                    captureFirst as BackdropValue,
                    captureSecond as AnimationSpec<Float>,
                    captureThird as Function1<BackdropValue, Boolean>,
                    captureFourth as SnackbarHostState,
                )
            2 ->
                BottomSheetState(
                    captureFirst as BottomSheetValue,
                    captureSecond as Density,
                    captureThird as AnimationSpec<Float>,
                    captureFourth as Function1<BottomSheetValue, Boolean>,
                )
            4 -> {
                // captureFirst may be null. With no millis, or when formatWithPattern returns
                // null, the field starts as empty text; otherwise the date is formatted with the
                // input format's pattern without delimiters in the captured locale.
                val millis = captureFirst as Long?
                val dateText =
                    if (millis != null) {
                        (captureSecond as CalendarModel).formatWithPattern(
                            millis,
                            (captureThird as DateInputFormat).patternWithoutDelimiters,
                            captureFourth as Locale,
                        ) ?: ""
                    } else {
                        ""
                    }
                // The cursor sits at offset 0 with no composition range, even when the text is not
                // empty.
                mutableStateOf(TextFieldValue(dateText, TextRange(0, 0), null))
            }
            5 ->
                SwipeToDismissBoxState(
                    captureFirst as SwipeToDismissBoxValue,
                    captureSecond as Density,
                    captureThird as Function1<SwipeToDismissBoxValue, Boolean>,
                    captureFourth as Function1<Float, Float>,
                )
            else -> {
                runAction()
                Unit
            }
        }

    /**
     * Side-effect branches reached from invoke. Any kind not listed, such as 16 or higher, sets
     * loading to true and starts a login with the public_profile and email read permissions.
     */
    fun runAction() {
        when (kind) {
            // Unregisters a scroll-changed, a layout-change and an attach-state listener from the
            // view; these are the three listener types PipHintFlow registers and later removes.
            0 -> {
                val view = captureFirst as View
                view.viewTreeObserver.removeOnScrollChangedListener(captureSecond as ViewTreeObserver.OnScrollChangedListener)
                view.removeOnLayoutChangeListener(captureThird as View.OnLayoutChangeListener)
                view.removeOnAttachStateChangeListener(captureFourth as View.OnAttachStateChangeListener)
            }
            // captureThird is not read in this branch; only the callback and layout direction are
            // passed to the host.
            3 -> {
                (captureFirst as ComposeLayoutHost).updateParameters(
                    captureSecond as Function0<Unit>,
                    captureFourth as LayoutDirection,
                )
            }
            // Plays a movable-content reference into the given change list while reading from the
            // given slot reader. The composer's change list, reader, node count overrides and
            // provider updates, and the writer's implicitRootStart, are swapped out and restored
            // in nested finally blocks in reverse order, so an exception from the content lambda
            // still leaves them as they were.
            6 -> {
                val composer = captureFirst as ComposerImpl
                val parentComposer = composer.changeListWriter
                val sourceChangeList = captureSecond as ChangeList
                val resolvedSlotReader = captureThird as SlotReader
                val ref = captureFourth as MovableContentStateReference
                // Read before the outer try so that the outermost finally can put it back even if
                // a later step throws.
                val oldChangeList = parentComposer.changeList
                try {
                    parentComposer.changeList = sourceChangeList
                    val oldReader = composer.reader
                    val oldNodeCountOverrides = composer.nodeCountOverrides
                    val oldProviderUpdates = composer.providerUpdates
                    // Both are null while the content lambda runs; the saved values come back in
                    // the middle finally together with the reader.
                    composer.nodeCountOverrides = null
                    composer.providerUpdates = null
                    try {
                        composer.reader = resolvedSlotReader
                        val writer = composer.changeListWriter
                        val oldImplicitRootStart = writer.implicitRootStart
                        try {
                            // Held false only for the invokeMovableContentLambda call; the
                            // innermost finally restores the earlier value before the reader is
                            // restored.
                            writer.implicitRootStart = false
                            composer.invokeMovableContentLambda(ref.content, ref.locals, ref.parameter, true)
                        } finally {
                            writer.implicitRootStart = oldImplicitRootStart
                        }
                    } finally {
                        composer.reader = oldReader
                        composer.nodeCountOverrides = oldNodeCountOverrides
                        composer.providerUpdates = oldProviderUpdates
                    }
                } finally {
                    parentComposer.changeList = oldChangeList
                }
            }
            7 -> {
                (captureFirst as DialogHostHandler).updateParameters(
                    captureSecond as Function0<Unit>,
                    captureThird as DialogProperties,
                    captureFourth as LayoutDirection,
                )
            }
            // Enqueues one request as unique work named by captureThird. With
            // ExistingWorkPolicy.KEEP, a pending chain of that name stays and the new request is
            // not added. EnqueueRunnable.run is called directly, so the enqueue runs on the
            // calling thread and its outcome is reported through operationImpl.
            8 -> {
                val workRequest = captureFirst as WorkRequest
                val workManagerImpl = captureSecond as WorkManagerImpl
                val operationImpl = captureFourth as OperationImpl
                val workContinuationImpl =
                    WorkContinuationImpl(
                        workManagerImpl,
                        captureThird as String,
                        ExistingWorkPolicy.KEEP,
                        listOf(workRequest),
                    )
                EnqueueRunnable(workContinuationImpl, operationImpl).run()
            }
            // Loading is set true at once, before the coroutine is even dispatched. The launched
            // DeleteRecordAndClearLoading block receives the diary view model, the record and the
            // same root view model.
            9 -> {
                val rootViewModel = captureFirst as RootViewModel
                rootViewModel.isLoading.value = true
                @Suppress("UNCHECKED_CAST")
                (captureSecond as CoroutineScope).launch(
                    block = DeleteRecordAndClearLoading(
                        captureThird as RoundDiaryViewModel,
                        captureFourth as Record,
                        rootViewModel,
                        null,
                    ) as suspend CoroutineScope.() -> Unit,
                )
            }
            // The root view model, controller and state are wrapped in a MultiCaptureLambda and
            // passed to processEvent instead of being acted on here, so the cutter decides whether
            // the event runs.
            10 -> {
                (captureFirst as MultipleEventsCutter).processEvent(
                    MultiCaptureLambda(
                        15,
                        captureSecond as RootViewModel,
                        captureThird as NavHostController,
                        captureFourth as MutableState<*>,
                    ),
                )
            }
            // Three boolean states are read through the screen's helper functions and passed, in
            // that order, as the callback's three arguments.
            11 -> {
                (captureFirst as Function3<Boolean, Boolean, Boolean, Unit>).invoke(
                    MainRoundsScreenKt.filterDialogLambda21(captureSecond as MutableState<Boolean>),
                    MainRoundsScreenKt.filterDialogLambda24(captureThird as MutableState<Boolean>),
                    MainRoundsScreenKt.filterDialogLambda27(captureFourth as MutableState<Boolean>),
                )
            }
            12 -> {
                // The back stack is popped only when the flag read from captureThird is false and
                // the root model is not loading. In any other case, for example while loading is
                // true, the captureFourth flag is set to true instead of navigating.
                if (!MibeToRegScreenKt.mibeToRegScreenLambda2(captureThird as MutableState<Boolean>) &&
                    !((captureFirst as RootViewModel).isLoading.value as Boolean)
                ) {
                    (captureSecond as NavHostController).popBackStack()
                    return
                }
                MibeToRegScreenKt.mibeToRegScreenLambda6(captureFourth as MutableState<Boolean>, true)
            }
            13 -> {
                (captureFirst as MibeToViewModel).requestPhotoScore(
                    captureSecond as File,
                    captureThird as File,
                    captureFourth as PhotoScore,
                )
            }
            // The picker's millis are read in UTC to take only the calendar date, which is then
            // joined with the time of day and offset of the existing value. For example, millis 0
            // and an existing 14:30+02:00 give 14:30+02:00 on the epoch day.
            14 -> {
                val millis = (captureFirst as DatePickerState).selectedDateMillis
                // With no selected date the callback is skipped, but the dialog flag in
                // captureFourth is still set to false below.
                if (millis != null) {
                    val onDateSet = captureSecond as Function1<OffsetDateTime, Unit>
                    val tmpDateTime = captureThird as OffsetDateTime
                    val localDateTime =
                        LocalDateTime.ofInstant(
                            Instant.ofEpochMilli(millis),
                            ZoneOffset.UTC,
                        )
                    val selected =
                        OffsetDateTime.of(
                            LocalDate.of(localDateTime.year, localDateTime.month, localDateTime.dayOfMonth),
                            tmpDateTime.toLocalTime(),
                            tmpDateTime.offset,
                        )
                    onDateSet.invoke(selected)
                }
                MibeToRegScreenKt.mibeToRegUILambda14(captureFourth as MutableState<Boolean>, false)
            }
            // Keeps the date and offset of the existing value and replaces its time with the
            // picker's hour and minute, so seconds and nanoseconds become zero: an existing
            // 10:15:42+01:00 with a picker at 9:05 gives 09:05:00+01:00 on the same date. The
            // captureFourth flag is then set to false.
            15 -> {
                val onDateSet = captureFirst as Function1<OffsetDateTime, Unit>
                val tmpDateTime = captureSecond as OffsetDateTime
                val selectedDate = tmpDateTime.toLocalDate()
                val timePickerState = captureThird as TimePickerState
                val selected =
                    OffsetDateTime.of(
                        selectedDate,
                        LocalTime.of(timePickerState.hour, timePickerState.minute),
                        tmpDateTime.offset,
                    )
                onDateSet.invoke(selected)
                MibeToRegScreenKt.mibeToRegUILambda17(captureFourth as MutableState<Boolean>, false)
            }
            else -> {
                (captureFirst as RootViewModel).isLoading.value = true
                (SignInMainScreenKt.signInMainScreenLambda2(captureThird as Lazy<LoginManager>))
                    .logInWithReadPermissions(
                        captureSecond as ComponentActivity,
                        SignInMainScreenKt.signInMainScreenLambda1(captureFourth as Lazy<Any>),
                        listOf("public_profile", "email"),
                    )
            }
        }
    }
}
