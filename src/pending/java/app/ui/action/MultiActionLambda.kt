/*
 * Packs many small UI callbacks into one zero-argument function object: the integer kind chooses
 * an action, and target and payload are the two values that action works on. Each branch casts
 * target and payload to the types it needs, so a kind paired with values of other types fails with
 * ClassCastException when invoked. invoke returns the DataStore file for kind 5 and hands every
 * other kind to invoke_2, whose branches run only for their side effects, such as popping
 * navigation, updating view models or launching requests.
 */
package app.ui.action

import app.constraints.ConstraintsBuilder
import app.device.connect.OpenBluetoothSettings
import app.device.connect.PopBackWithResult
import app.di.ScrollSnapshot
import app.round.ui.ScreenActions
import android.content.Context
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.compose.ui.viewinterop.AndroidViewHolder
import androidx.core.view.ViewCompat
import androidx.datastore.DataStoreFile
import androidx.datastore.DataStoreSingletonDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.DialogNavigator
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.controllers.ConstraintController
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.ui.screen.main.config.profile.nicknameOf
import com.calvoto.fyardage.ui.screen.main.device.DeviceType
import com.calvoto.fyardage.ui.screen.main.device.config.setConfigVoiceXLFlag
import com.calvoto.fyardage.ui.screen.main.game.round.HoleScreenType
import com.calvoto.fyardage.ui.screen.main.game.round.selectClub
import com.calvoto.fyardage.ui.screen.main.game.waiting.resetHeaderIndex
import com.calvoto.fyardage.ui.screen.permission.permissionState
import com.calvoto.fyardage.ui.screen.permission.setPermissionRationale
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.StateListViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.valtatix.dorravel.serverlib.model.game.round.RoundPartner
import com.valtatix.dorravel.serverlib.model.golfclubrequest.ClubInfo
import com.valtatix.dorravel.serverlib.model.golfcourse.category.Country
import com.valtatix.dorravel.serverlib.model.golfcourse.category.State
import java.util.Locale
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Shared no-argument action; [kind] selects which action runs on [target] and [payload].
class MultiActionLambda(val kind: Int, val target: Any?, val payload: Any?) :
    Lambda<Any?>(0), Function0<Any?> {

    // Kind 5 yields the DataStore file; every other kind runs its action and yields Unit.
    override operator fun invoke(): Any? = if (this.kind != 5) {
        // invoke_2 returns Unit, so callers get Unit back for every kind except 5.
        invoke_2()

    } else {
        // Kind 5 never reaches invoke_2; it builds the file from the context and the delegate's a
        // and returns that file as the call's result.
        DataStoreFile.dataStoreFile(target as Context, (payload as DataStoreSingletonDelegate).a)
    }


    /**
     * Kind 5 is handled only by invoke; here any kind without its own branch, 5 included, falls
     * into the final else.
     */
    fun invoke_2() {
        when (this.kind) {
            0 -> (this.target as NodeCoordinator).drawContainedDrawModifiers(
                payload as Canvas
            )

            // Detaches an embedded Android view holder: it first leaves the layout, then both maps
            // are cleared in one step, because removing the holder from holderToLayoutNode returns
            // the layout node that keys layoutNodeToHolder.
            1 -> {
                this.target as AndroidComposeView
                val androidViewsHandler = this.target.androidViewsHandler
                payload as AndroidViewHolder
                androidViewsHandler.removeViewInLayout(payload)
                this.target.androidViewsHandler.layoutNodeToHolder.remove(
                    this.target.androidViewsHandler.holderToLayoutNode.remove(
                        payload
                    )
                )
                // 0 is View.IMPORTANT_FOR_ACCESSIBILITY_AUTO, which returns the detached view to
                // default accessibility handling.
                ViewCompat.setImportantForAccessibility(payload, 0)
            }

            // Compares the current scroll positions with those stored on the snapshot, so the
            // accessibility work runs only when something actually moved.
            2 -> {
                this.target as ScrollSnapshot
                val horizontalScrollAxisRange = target.horizontalScrollAxisRange
                val verticalScrollAxisRange = target.verticalScrollAxisRange
                val oldXValue = target.oldXValue
                val oldYValue = target.oldYValue
                // A missing axis or a missing old value counts as no movement; e.g. oldXValue 10f
                // with a current value of 25f gives 15f, while a first call with oldXValue null
                // gives 0f and only records the baseline further down.
                val calculateConsumedX =
                    if (horizontalScrollAxisRange != null && oldXValue != null) horizontalScrollAxisRange.value.invoke() - oldXValue else 0f
                val calculateConsumedY =
                    if (verticalScrollAxisRange != null && oldYValue != null) verticalScrollAxisRange.value.invoke() - oldYValue else 0f

                if (calculateConsumedX != 0f || calculateConsumedY != 0f) {
                    payload as AndroidComposeViewAccessibilityDelegateCompat
                    // The returned id is the key for the h() lookup below and for the q and r
                    // maps, so all three use the same id.
                    val virtualviewid = payload.v(target.semanticsNodeId)
                    val semanticsNodeWithAdjustedBounds = payload.h()[payload.n]
                    if (semanticsNodeWithAdjustedBounds != null) {
                        // An IllegalStateException from setting the bounds is swallowed, so the
                        // view invalidation and the range bookkeeping still run.
                        try {
                            payload.o?.setBoundsInScreen(payload.b(semanticsNodeWithAdjustedBounds))
                        } catch (e: IllegalStateException) {
                        }
                    }
                    payload.view.invalidate()
                    val semanticsNodeWithAdjustedBounds2 = payload.h()[virtualviewid]
                    if (semanticsNodeWithAdjustedBounds2 != null) {
                        val semanticsNode = semanticsNodeWithAdjustedBounds2.semanticsNode
                        if (semanticsNode != null) {
                            val layoutNode = semanticsNode.layoutNode
                            // Ranges are stored only when the semantics node and its layout node
                            // exist; a null at any step skips both storage and the r(layoutNode)
                            // call.
                            if (layoutNode != null) {
                                if (horizontalScrollAxisRange != null) {
                                    payload.q[virtualviewid] = horizontalScrollAxisRange
                                }
                                if (verticalScrollAxisRange != null) {
                                    payload.r[virtualviewid] = verticalScrollAxisRange
                                }
                                payload.r(layoutNode)
                            }
                        }
                    }
                }
                // Runs whether or not movement was found, so the next call measures from the
                // latest positions instead of from an older baseline.
                if (horizontalScrollAxisRange != null) {
                    target.oldXValue = horizontalScrollAxisRange.value.invoke()
                }
                if (verticalScrollAxisRange != null) {
                    target.oldYValue = verticalScrollAxisRange.value.invoke()
                }
            }

            // Detaches the observer so it gets no further lifecycle events.
            3 -> (this.target as Lifecycle).removeObserver(payload as LifecycleEventObserver)
            // Flips the flag from its current value, so two calls restore it, and marks the
            // builder as toggled.
            4 -> {
                this.target as MutableState<Boolean>
                target.value = !target.value
                payload as ConstraintsBuilder
                payload.toggled=true
            }
            6 -> (this.target as DialogNavigator).dismiss(payload as NavBackStackEntry)
            7 -> (this.target as ConstraintController<Any?>).a.removeListener(payload as ConstraintListener<Any?>)
            8 -> (this.target as ManagedActivityResultLauncher<Uri, *>).launch(payload as Uri)
            9 -> (this.target as Function1<Locale, Any?>).invoke(payload as Locale)
            // The callback receives what nicknameOf derives from the state, not the state itself.
            10 -> (this.target as Function1<Any?, Any?>).invoke(nicknameOf(payload as MutableState<*>))
            11 -> (this.target as Function1<Any?, Any?>).invoke((payload as Country).countryCode)
            // Kinds 12 and 14 pop the back stack first and then clear the view model's data.
            12 -> {
                (this.target as NavHostController).popBackStack()
                (payload as StateListViewModel).clearStates()
            }

            13 -> (this.target as Function1<Any?, Any?>).invoke((payload as State).stateEng)
            14 -> {
                (this.target as NavHostController).popBackStack()
                (payload as MainCoursesViewModel).clearRegionalCourses()
            }

            15 -> (this.target as Function1<Any?, Any?>).invoke(payload as DeviceType)
            16 -> {
                (this.target as ConfigVoiceXLViewModel).findRC()
                setConfigVoiceXLFlag(payload as MutableState<Boolean>, false)
            }

            // A null device makes this a no-op; otherwise the device is passed to the payload
            // callback.
            17 -> (this.target as GBDevice?)?.let {
                (payload as Function1<Any?,Any?>).invoke(it)
            }

            // The settings action is wrapped as an event, together with the launcher it needs, and
            // handed to the cutter's processEvent rather than run directly.
            18 -> (this.target as MultipleEventsCutter).processEvent(OpenBluetoothSettings(payload as ManagedActivityResultLauncher<*, *>))
            19 -> {
                this.target as CoroutineScope
                // Starts a coroutine in the given scope whose body is PopBackWithResult, built
                // from the controller and null.
                target.launch(block = PopBackWithResult(payload as NavHostController, null))
            }

            20 -> {
                this.target as NavHostController
                // Falls back to the payload controller only when the target has nothing to pop,
                // since popBackStack returns false in that case.
                if (!target.popBackStack()) {
                    payload as NavHostController
                    payload.popBackStack()
                }
            }

            // The roles are reversed here: payload is the state and target is the club.
            21 -> selectClub(payload as MutableState<*>, target as ClubInfo)
            22 -> {
                // Only PREVIEW pops back; every other hole screen type does nothing.
                if (this.target as HoleScreenType != HoleScreenType.PREVIEW){
                } else {
                    payload as NavHostController
                    payload.popBackStack()
                }
            }
            // Reports the pager's current page index to the callback.
            23 -> (this.target as Function1<Any?, Any?>).invoke((payload as PagerState).currentPage)
            24 -> {
                // Sets the header index back to 0 before the course search starts.
                resetHeaderIndex(payload as MutableIntState, 0)
                (target as GameWaitingViewModel).searchCurrentCourse()
            }

            25 -> (this.target as MultipleEventsCutter).processEvent(ScreenActions(payload as MutableState<Boolean?>, 14))
            26 -> {
                (this.target as RootViewModel).isLoading().value = true
                (payload as MibeToViewModel).createTemporaryPlayer()
            }

            // The callback receives only the partner's usrNo.
            27 -> (this.target as Function1<Any?, Any?>).invoke((payload as RoundPartner).usrNo)
            28 -> {
                this.target as MutableState<*>
                val permissionState =
                    permissionState(target)
                // The request launches only when a state exists and no rationale is needed; a null
                // state, or one that needs a rationale, sets the payload's rationale flag to true
                // instead.
                if (permissionState != null && !permissionState.shouldShowRationale) {
                    val permissionState2 =
                        permissionState(target)
                    permissionState2?.launchMultiplePermissionRequest()
                } else
                    setPermissionRationale(payload as MutableState<Boolean>, true)

            }

            else -> {
                // Handles every kind not listed above, including negative or larger values; the
                // same payload must be both a Context and a ComponentActivity, and loading is set
                // to true before the credential request.
                target as RootViewModel
                target.isLoading().value = true
                payload as Context
                target.getGoogleCredential(payload as ComponentActivity)
            }
        }
    }
}
