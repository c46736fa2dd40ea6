/*
 * Dispatches many unrelated Compose callbacks through one class: the caseIndex fixed at
 * construction decides how a call interprets its single argument and the three captured values
 * first, second and third. invoke sends the effect cases to onEffect, the semantics cases to the
 * typed invoke overload, the drag cases to onDrag and the text cases to onTextChanged, and handles
 * every other case inline. Each case casts the captured values to the types it expects, so
 * building an instance whose values do not match its caseIndex fails only when the callback runs.
 * The effect cases return a dispose handler, case 5 returns true, case 18 returns a possibly
 * rewritten painter state and the fallback returns an error message or null; the other cases
 * return Unit.
 */
package app.callbacks

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.`BackHandlerKt$BackHandler$2$invoke$$inlined$onDispose$1`
import androidx.activity.compose.`BackHandlerKt$BackHandler$backCallback$1$1`
import androidx.activity.compose.`PredictiveBackHandlerKt$PredictiveBackHandler$2$invoke$$inlined$onDispose$1`
import androidx.activity.compose.`PredictiveBackHandlerKt$PredictiveBackHandler$backCallBack$1$1`
import androidx.compose.animation.`AnimatedContentKt$AnimatedContent$6$1$5$1$invoke$$inlined$onDispose$1`
import androidx.compose.animation.AnimatedContentTransitionScopeImpl
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.a_2
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DrawerState
import androidx.compose.material3.DateRangePickerKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.internal.`ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$1$1$invoke$$inlined$onDispose$1`
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.SaveableStateHolderImpl
import androidx.compose.runtime.saveable.`SaveableStateHolderImpl$SaveableStateProvider$1$1$invoke$$inlined$onDispose$1`
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.`DialogHostKt$DialogHost$1$2$1$invoke$$inlined$onDispose$1`
import androidx.navigation.compose.DialogNavigator
import coil.compose.AsyncImagePainter
import coil.request.NullRequestDataException
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.ClubConfigType
import com.calvoto.fyardage.ui.screen.main.config.mygolfclub.TelraDexDetailScreenKt
import com.calvoto.fyardage.ui.screen.main.rounds.detail.tabs.RoundRalneDexTabSheetKt
import com.calvoto.fyardage.ui.screen.signin.SignInNavScreenKt
import com.calvoto.fyardage.ui.screen.signin.email.SignInEmailScreenKt
import com.calvoto.fyardage.ui.screen.signin.signup.SignUpEmailScreenKt
import com.calvoto.fyardage.viewmodel.ForgotPasswordViewModel
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.valtatix.dorravel.serverlib.cache.RoundShotInfo
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.google.android.gms.internal.measurement.N0_2
import app.animation.SheetHideCompletion
import app.animation.SheetShowLambda
import app.animation.TooltipLambda
import app.ralnedex.SaveRoundShotSuspend
import app.ralnedex.ScrollToPageCoroutine
import app.material.DismissLambda
import app.popup.LayoutConstraintSet
import app.rounds.ui.RecordDeleteJob
import app.saveable.SaveableRegistry
import app.scope.TooltipClickAction
import app.ui.compose.MultiCaptureLambda
import app.ui.lambda.DragStateLambda
import app.ui.wrap.ScrollToIndexLambda
import kotlin.jvm.internal.Lambda
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Shared one-argument callback; [caseIndex] selects which behaviour runs on the captured values.
 */
class SwitchLambda(
    @JvmField val caseIndex: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) :
    Lambda<Any?>(1), (Any?) -> Any? {

    /** Bodies of the disposable effects; each returns the matching dispose handler. */
    fun onEffect(scope: DisposableEffectScope): DisposableEffectResult {
        // Only cases 0, 1, 2, 13, 14 and 16 reach this method through invoke, so the else branch
        // serves case 16; each branch registers something and returns a handler built from the
        // same objects, so disposal can undo exactly that registration.
        return when (caseIndex) {
            0 -> {
                val onBackPressedDispatcher = first as OnBackPressedDispatcher
                val lifecycleOwner = second as LifecycleOwner
                val backCallback = third as `BackHandlerKt$BackHandler$backCallback$1$1`
                // Registering with a LifecycleOwner lets the dispatcher activate and remove the
                // callback as that lifecycle changes, instead of keeping it active for the
                // dispatcher's whole life.
                onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
                `BackHandlerKt$BackHandler$2$invoke$$inlined$onDispose$1`(backCallback)
            }

            1 -> {
                val onBackPressedDispatcher = first as OnBackPressedDispatcher
                val lifecycleOwner = second as LifecycleOwner
                val backCallback = third as `PredictiveBackHandlerKt$PredictiveBackHandler$backCallBack$1$1`
                onBackPressedDispatcher.addCallback(lifecycleOwner, backCallback)
                `PredictiveBackHandlerKt$PredictiveBackHandler$2$invoke$$inlined$onDispose$1`(backCallback)
            }

            2 -> {
                val targets = first as SnapshotStateList<Any?>
                val transitionScope = third as AnimatedContentTransitionScopeImpl<*>
                // The second captured value is passed on without a cast because this branch puts
                // no type requirement on it.
                `AnimatedContentKt$AnimatedContent$6$1$5$1$invoke$$inlined$onDispose$1`(
                    targets,
                    second,
                    transitionScope
                )
            }

            13 -> {
                (first as LayoutConstraintSet).let { popupView ->
                    val params = popupView.params
                    // The popup view is attached to the window manager with its own params before
                    // its parameters are updated, so the update applies to a view that is already
                    // attached.
                    popupView.windowManager.addView(popupView, params)
                    // The dismiss callback and the layout direction are passed in on every effect
                    // start, so a restarted effect picks up the current values.
                    popupView.updateParameters(
                        second as () -> Unit,
                        third as LayoutDirection
                    )
                    `ExposedDropdownMenuPopup_androidKt$ExposedDropdownMenuPopup$1$1$invoke$$inlined$onDispose$1`(popupView)
                }
            }

            14 -> {
                val key = second
                (first as SaveableRegistry).let {
                    // Two live holders under one key are rejected with IllegalArgumentException; a
                    // key may only be registered again after its earlier holder has been disposed
                    // and taken out of registryHolders.
                    require(!it.registryHolders.containsKey(key)) { "Key $key was used multiple times " }
                    // Once a live holder is registered, the state previously saved for this key is
                    // dropped from savedStates.
                    it.savedStates.remove(key)
                    val registryHolder = third as SaveableStateHolderImpl.RegistryHolder
                    // The map entry for the key is written only after the duplicate check has
                    // passed.
                    it.registryHolders[key] = registryHolder

                    `SaveableStateHolderImpl$SaveableStateProvider$1$1$invoke$$inlined$onDispose$1`(
                        registryHolder,
                        it,
                        key
                    )
                }
            }

            else -> {
                val dialogBackStack = first as SnapshotStateList<NavBackStackEntry>
                val entry = second as NavBackStackEntry
                // The entry joins the dialog back stack while the effect is active; the returned
                // handler is given the navigator, the entry and the list, which it needs to undo
                // this.
                dialogBackStack.add(entry)
                val navigator = third as DialogNavigator
                `DialogHostKt$DialogHost$1$2$1$invoke$$inlined$onDispose$1`(
                    navigator,
                    entry,
                    dialogBackStack
                )
            }
        }
    }

    fun onDrag(delta: Float) {
        when (caseIndex) {
            4 -> {
                // The boolean flag on the node picks the sign: with delta 10 and the flag false,
                // scrollBy gets -10, and a result of -4 becomes 4 after the second multiplication.
                val direction = if ((first as ContentInViewNode).p) 1.0f else -1.0f
                val overallDelta = direction * delta
                val scrolledBy = (second as ScrollScope).scrollBy(overallDelta) * direction
                // If less than the full delta was consumed, for example 4 of 10, the scroll
                // animation Job in third is cancelled with a message that shows both values.
                if (abs(scrolledBy) < abs(delta)) {
                    (third as Job).cancel("Scroll animation cancelled because scroll was not consumed ($scrolledBy < $delta)")
                }
            }

            else -> {
                // This branch serves case 12: it launches SheetShowLambda with the delta on the
                // captured scope, and when that job completes SheetHideCompletion receives the
                // same sheet state and the callback from third.
                val scope = first as CoroutineScope
                val sheetState = second as SheetState
                scope.launch(block = SheetShowLambda(sheetState, delta))
                    .invokeOnCompletion(SheetHideCompletion(sheetState, third as () -> Unit, 1))
            }
        }
    }

    fun onTextChanged(text: String) {
        // Case 28 falls to the else branch, which hands the text to the MultipleEventsCutter as a
        // MultiCaptureLambda of case 22 together with both view models.
        when (caseIndex) {
            26 -> {
                // The transform in first is applied before storing, so the state in third holds
                // the transformed text, while the callback in second still gets the raw input.
                SignInNavScreenKt.`_access$SignInTextField$lambda$6`(
                    third as MutableState<String>,
                    (first as (String) -> String)(text)
                )
                (second as (String) -> Unit)(text)
            }

            27 -> {
                val email = second as MutableState<String>
                SignInEmailScreenKt.`_access$SignInEmailUI$lambda$5`(email, text)
                val isEmailError = third as MutableState<Boolean>
                // An empty email always yields false without running the Regex; otherwise the
                // whole stored email must match.
                val ok =
                    if (SignInEmailScreenKt.`_access$SignInEmailUI$lambda$4`(email).isNotEmpty()) {
                        (first as Regex).matches(SignInEmailScreenKt.`_access$SignInEmailUI$lambda$4`(email))
                    } else {
                        false
                    }
                // The result is written to the Boolean state in third after each change, so it
                // follows the latest text.
                SignInEmailScreenKt.`_access$SignInEmailUI$lambda$9`(isEmailError, ok)
            }

            else -> {
                (first as MultipleEventsCutter).processEvent(
                    MultiCaptureLambda(
                        22,
                        second as RootViewModel,
                        third as ForgotPasswordViewModel,
                        text
                    )
                )
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            // Effect cases need a DisposableEffectScope argument; case 16 is listed here and is
            // handled by the else branch of onEffect.
            0, 1, 2, 13, 14, 16 -> onEffect(p1 as DisposableEffectScope)

            // Case 10 has no branch of its own in the overload and is handled by its else branch.
            3, 7, 8, 10 -> {
                invoke(p1 as SemanticsPropertyReceiver)
                Unit
            }

            // Any Number is accepted and converted, so Int and Float deltas both work.
            4, 12 -> {
                onDrag((p1 as Number).toFloat())
                Unit
            }

            5 -> {
                val index = (p1 as Number).toInt()
                val provider = (first as () -> LazyLayoutItemProvider)()
                // The provider is read fresh on each call, so the bounds check uses the current
                // itemCount; an index of -1, or one equal to itemCount, throws before any
                // coroutine starts.
                if (index < 0 || index >= provider.itemCount) {
                    val message = N0_2.n("Can't scroll to index ", index, ", it is out of bounds [0, ")
                        .append(provider.itemCount).append(')').toString()
                    throw IllegalArgumentException(message)
                }
                (second as CoroutineScope).launch(
                    block = ScrollToIndexLambda(third as LazyLayoutSemanticState, index)
                )
                // The true is returned as soon as the scroll has been launched, not when it has
                // finished.
                true
            }

            6 -> {
                val info = p1 as SelectableInfo
                val selectionLayout = first as a_2
                val subSelections = second as MutableMap<Long, Selection>
                val selection = third as Selection
                val textLength = info.textLength
                selectionLayout.javaClass
                // The sub-selection map, the selection and the info are passed on with offsets
                // running from 0 to the text's full length.
                a_2.a(subSelections, selection, info, 0, textLength)
                Unit
            }

            9 -> {
                // The Offset is only checked by the cast; the launched DragStateLambda gets the
                // draggable state and the State from third, not the offset.
                p1 as Offset
                (first as CoroutineScope).launch(
                    block = DragStateLambda(second as DraggableState, third as State<*>)
                )
                Unit
            }

            11 -> {
                // The picked day arrives as a Number and is converted to Long; the current start
                // and end, which may be null, come from the captured values.
                DateRangePickerKt.`_access$updateDateSelection`(
                    (p1 as Number).toLong(),
                    first as Long?,
                    second as Long?,
                    third as (Long?, Long?) -> Unit
                )
                Unit
            }

            15 -> {
                val scope = p1 as DrawScope
                val viewHolder = first as AndroidViewHolder
                val node = second as LayoutNode
                val targetHolder = third as AndroidViewHolder
                val canvas = scope.drawContext.canvas
                // Nothing is drawn while the Android view is GONE; u is held true only for the
                // duration of the draw call.
                if (viewHolder.view.visibility != View.GONE) {
                    viewHolder.u = true
                    (node.owner as? AndroidComposeView)?.drawAndroidView(targetHolder, canvas.nativeCanvas)
                    viewHolder.u = false
                }
                Unit
            }

            17 -> {
                // Each painter state goes to its own optional callback; a missing callback skips
                // that state, and Empty is always ignored.
                when (val state = p1 as AsyncImagePainter.State) {
                    is AsyncImagePainter.State.Loading ->
                        (first as ((AsyncImagePainter.State.Loading) -> Unit)?)?.invoke(state)

                    is AsyncImagePainter.State.Success ->
                        (second as ((AsyncImagePainter.State.Success) -> Unit)?)?.invoke(state)

                    is AsyncImagePainter.State.Error ->
                        (third as ((AsyncImagePainter.State.Error) -> Unit)?)?.invoke(state)

                    is AsyncImagePainter.State.Empty -> {}
                }
                Unit
            }

            18 -> {
                var state = p1 as AsyncImagePainter.State
                if (state is AsyncImagePainter.State.Loading) {
                    val painter = first as Painter?
                    if (painter != null) {
                        // A null placeholder painter leaves the Loading state unchanged.
                        state = state.copy(painter)
                    }
                } else if (state is AsyncImagePainter.State.Error) {
                    // An error caused by NullRequestDataException takes the painter from second,
                    // and any other error takes the one from third; Success and Empty states are
                    // returned unchanged.
                    if (state.result.throwable is NullRequestDataException) {
                        val painter = second as Painter?
                        if (painter != null) {
                            state = state.copy(painter = painter)
                        }
                    } else {
                        val painter = third as Painter?
                        if (painter != null) {
                            state = state.copy(painter = painter)
                        }
                    }
                }
                // The returned state is the one the caller goes on to use, so the rewritten
                // painter replaces the original.
                state
            }

            19 -> {
                // A false result does nothing; only a true result decodes the image at the
                // captured Uri and hands the bitmap to the callback.
                if (p1 as Boolean) {
                    val uri = first as Uri
                    val resolver = second as ContentResolver
                    (third as (Bitmap) -> Unit)(
                        if (Build.VERSION.SDK_INT >= 28) {
                            // From API 28 ImageDecoder is used; older releases fall back to
                            // MediaStore.Images.Media.getBitmap on the same resolver and Uri.
                            ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, uri))
                        } else {
                            MediaStore.Images.Media.getBitmap(resolver, uri)
                        }
                    )
                }
                Unit
            }

            20 -> {
                // A null Uri skips decoding and runs the callback in third instead.
                val uri = p1 as Uri?
                if (uri != null) {
                    val resolver = first as ContentResolver
                    (second as (Bitmap) -> Unit)(
                        if (Build.VERSION.SDK_INT >= 28) {
                            ImageDecoder.decodeBitmap(ImageDecoder.createSource(resolver, uri))
                        } else {
                            MediaStore.Images.Media.getBitmap(resolver, uri)
                        }
                    )
                } else {
                    (third as () -> Unit)()
                }
                Unit
            }

            21 -> {
                val type = p1 as ClubConfigType
                (first as () -> Unit)()
                TelraDexDetailScreenKt.`_access$TelraDexDetailUI$lambda$15`(
                    second as MutableState<ClubConfigType>,
                    type
                )
                // The Int state is reset to the first id of the chosen type's clubIdRange, so a
                // switch of type starts at that range's lower bound.
                TelraDexDetailScreenKt.`_access$TelraDexDetailUI$lambda$19`(
                    third as MutableState<Int>,
                    type.clubIdRange.first
                )
                Unit
            }

            22 -> {
                val telraDexSeq = p1 as Long?
                if (telraDexSeq != null) {
                    val model = first as RootViewModel
                    val onSelected = second as (Long, Boolean) -> Unit
                    val controller: NavController = third as NavHostController
                    model.loadGameNormevelInfo(telraDexSeq)
                    // A missing back-stack entry, handle or LiveData value gives false.
                    val isPreview = controller.currentBackStackEntry?.savedStateHandle
                        ?.getLiveData<Boolean>("isPreview")?.value ?: false
                    onSelected(telraDexSeq, isPreview)
                    // The "TelraDexSeq" entry is cleared only after the model has been loaded and
                    // onSelected has run.
                    controller.currentBackStackEntry?.savedStateHandle?.set<Any>("TelraDexSeq", null)
                }
                Unit
            }

            23 -> {
                val record = p1 as Record
                val model = first as RootViewModel
                // The loading flag is raised on the caller's thread before the delete job is
                // launched, so it is already set before that job starts.
                model.isLoading.value = true
                (second as CoroutineScope).launch(
                    block = RecordDeleteJob(third as MainRoundsViewModel, record, model)
                )
                Unit
            }

            24 -> {
                val updatedShotInfo = p1 as RoundShotInfo
                // The save runs on a new scope on Dispatchers.IO, which is not tied to any screen
                // lifecycle.
                CoroutineScope(Dispatchers.IO).launch(
                    block = SaveRoundShotSuspend(
                        first as Context,
                        second as SnapshotStateList<RoundShotInfo>,
                        updatedShotInfo
                    )
                )
                // The flag is set to true at once, without waiting for the save to finish.
                RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$16`(
                    third as MutableState<Boolean>,
                    true
                )
                Unit
            }

            25 -> {
                // The page scroll runs in a coroutine on the captured scope, while the flag in
                // third is set to false at once.
                val page = (p1 as Number).toInt()
                (first as CoroutineScope).launch(
                    block = ScrollToPageCoroutine(page, second as PagerState)
                )
                RoundRalneDexTabSheetKt.`_access$RoundRalneDexTabSheet$lambda$23`(
                    third as MutableState<Boolean>,
                    false
                )
                Unit
            }

            26, 27, 28 -> {
                onTextChanged(p1 as String)
                Unit
            }

            else -> {
                // This fallback serves the password confirmation check: an empty entry clears the
                // matched flag and returns null, a mismatch clears it and returns the string
                // resource from first, and a match sets it and returns null.
                val checkedPassword = p1 as String
                var message: String? = null
                if (checkedPassword.isEmpty()) {
                    SignUpEmailScreenKt.`_access$SignUpEmailUI$lambda$18`(
                        second as MutableState<Boolean>,
                        false
                    )
                } else {
                    // The confirmation is compared by string equality with the password held in
                    // the state in third.
                    val matches = checkedPassword ==
                        SignUpEmailScreenKt.`_access$SignUpEmailUI$lambda$7`(third as MutableState<String>)
                    val isPasswordMatched = second as MutableState<Boolean>
                    if (!matches) {
                        SignUpEmailScreenKt.`_access$SignUpEmailUI$lambda$18`(isPasswordMatched, false)
                        message = (first as Context).getString(2131821439)
                    } else {
                        SignUpEmailScreenKt.`_access$SignUpEmailUI$lambda$18`(isPasswordMatched, true)
                    }
                }
                // A non-null result is shown as the error text, and null means no error.
                message
            }
        }
    }

    fun invoke(p1: SemanticsPropertyReceiver) {
        when (caseIndex) {
            // The long-click action uses the label in first and a TooltipClickAction built from
            // the coroutine scope and tooltip state.
            3 -> {
                p1.onLongClick(
                    first as String,
                    TooltipClickAction(
                        second as CoroutineScope,
                        third as BasicTooltipState
                    )
                )
            }

            7 -> {
                // The pane title is set on every call, but a dismiss action is added only while
                // the drawer is open.
                p1.paneTitle = first as String
                (second as BottomDrawerState).let {
                    // DismissLambda gets case 16 for a BottomDrawerState and case 17 for a
                    // DrawerState in the next branch.
                    if (it.isOpen) {
                        p1.dismiss(action = DismissLambda(16, it, third as CoroutineScope))
                    }
                }
            }

            8 -> {
                p1.paneTitle = first as String
                (second as DrawerState).let {
                    if (it.isOpen) {
                        p1.dismiss(action = DismissLambda(17, it, third as CoroutineScope))
                    }
                }
            }

            else -> {
                // This branch serves case 10, the material3 tooltip state, with a TooltipLambda
                // instead of TooltipClickAction.
                p1.onLongClick(
                    first as String,
                    TooltipLambda(
                        second as CoroutineScope,
                        third as androidx.compose.material3.BasicTooltipState
                    )
                )
            }
        }
    }
}
