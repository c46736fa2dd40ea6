/*
 * The same tag-dispatched function class, here carrying the tags that adapt library callbacks:
 * Compose disposal, semantics, graphics layers and debug drawing from constraint frames,
 * navigation options, ktor plugin installation and timeout mapping. It also holds completion
 * handlers for jobs, futures, engines, calls and deferreds. The Any? invoke casts the target and
 * input to the types each tag's caller supplies. Tags that receive a nullable Throwable forward it
 * to the invoke(Throwable?) overload, which performs that tag's cleanup or completion and can also
 * be called directly.
 */
package app.di

// What stays out of the build of TaggedLambda: tags that decompiled library internals (Compose,
// navigation, WorkManager, coil, ktor, OkHttp) use. src/main/java/app/di/TaggedLambda.kt holds
// tag 11 (the app's Koin module, in plain Koin form; the game view models GameViewModel,
// GameWaitingViewModel, TelraDexDetailViewModel and PritaNixViewModel join it once they are in
// the build) and tag 13.

import android.content.Context
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.DisposableSaveableStateRegistry
import androidx.compose.ui.platform.GlobalSnapshotManager
import androidx.compose.ui.platform.PlatformTextInputMethodRequest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.Density
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.core.state.WidgetFrame
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.navigation.NavDeepLink
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import androidx.work.JobListenableFuture
import coil.disk.DiskLruCache
import com.calvoto.fyardage.App
import com.calvoto.fyardage.ui.common.MultipleEventsCutter
import com.calvoto.fyardage.viewmodel.ConfigAimL20ViewModel
import com.calvoto.fyardage.viewmodel.ConfigGbWatchViewModel
import com.calvoto.fyardage.viewmodel.ConfigVoiceXLViewModel
import com.calvoto.fyardage.viewmodel.DeviceManagerViewModel
import com.calvoto.fyardage.viewmodel.DeviceScannerViewModel
import com.calvoto.fyardage.viewmodel.DeviceTypeViewModel
import com.calvoto.fyardage.viewmodel.ForgotPasswordViewModel
import com.calvoto.fyardage.viewmodel.GameViewModel
import com.calvoto.fyardage.viewmodel.GameWaitingViewModel
import com.calvoto.fyardage.viewmodel.TelraDexDetailViewModel
import com.calvoto.fyardage.viewmodel.InCourseInitWaitingViewModel
import com.calvoto.fyardage.viewmodel.MainConfigViewModel
import com.calvoto.fyardage.viewmodel.MainCoursesViewModel
import com.calvoto.fyardage.viewmodel.MainRoundsViewModel
import com.calvoto.fyardage.viewmodel.MainStatsViewModel
import com.calvoto.fyardage.viewmodel.MainViewModel
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.calvoto.fyardage.viewmodel.PurchaseViewModel
import com.calvoto.fyardage.viewmodel.RootViewModel
import com.calvoto.fyardage.viewmodel.PritaNixViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryEditViewModel
import com.calvoto.fyardage.viewmodel.RoundDiaryViewModel
import com.calvoto.fyardage.viewmodel.SplashViewModel
import com.calvoto.fyardage.viewmodel.StateListViewModel
import com.calvoto.golfbuddydevicemanager.service.device.base.GBDevice
import com.valtatix.dorravel.serverlib.model.game.record.Record
import com.google.accompanist.permissions.MutablePermissionState
import app.box.AppContextProvider
import app.event.DeviceEvent
import app.launch.ScopeLauncher
import app.merge.PluginKeyMerger
import app.scope.SemanticsTextLambda
import app.sync.ViewModelFactory
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.plugins.PLUGIN_INSTALLED_LIST
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.HttpRequestData
import io.ktor.http.percentEncode
import io.ktor.util.rootCause
import io.ktor.utils.io.ByteChannelSequentialBase
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import okhttp3.Call
import okhttp3.ResponseBody
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.core.registry.ScopeRegistry
import kotlin.jvm.internal.Lambda

/**
 * Single-argument function whose behaviour is selected by [tag]; [target] is the captured value.
 */
class TaggedLambda(val target: Any?, val tag: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * A tag paired with the wrong types fails with ClassCastException. Most branches return Unit,
     * but tags 0, 1, 7, 17 and 24 return a value that their callers use.
     */
    override fun invoke(input: Any?): Any? {
        when (tag) {
            // Returning the onDispose result is what lets Compose call dispose on the registry
            // when the effect leaves composition. Building it without returning it would never
            // dispose the registry.
            0 -> {
                val scope = input as DisposableEffectScope
                val k = target as DisposableSaveableStateRegistry
                return scope.onDispose { k.dispose() }
            }
            // Returns a new TextInputSession for the captured request, launched through a
            // ScopeLauncher over the given scope.
            1 -> {
                val scope = input as CoroutineScope
                val k = target as PlatformTextInputMethodRequest
                return TextInputSession(k, ScopeLauncher(scope, 1))
            }
            // The send happens only on the call whose compareAndSet(false, true) succeeds, so
            // further calls send nothing until the value is set back to false elsewhere. trySend
            // never suspends: a full or closed channel drops the signal, and the result is
            // ignored.
            2 -> {
                val k = target as Channel<Unit>
                if (GlobalSnapshotManager.b.compareAndSet(false, true)) {
                    k.trySend(Unit)
                }
                return Unit
            }
            3 -> {
                val receiver = input as SemanticsPropertyReceiver
                val k = target as Role
                receiver.role = k
                return Unit
            }
            4 -> {
                val density = input as Density
                val k = target as LayoutNode
                k.density = density
                return Unit
            }
            // A NaN field in the WidgetFrame counts as unset, and only set fields are written, so
            // the layer keeps its defaults for the rest. Pivot and scale are written in pairs: if
            // either half is set, the unset half falls back to 0.5 for the pivot or 1 for the
            // scale. For example, pivotX = 0 with pivotY = NaN gives TransformOrigin(0, 0.5).
            // translationZ is applied as shadowElevation.
            5 -> {
                val scope = input as GraphicsLayerScope
                val frame: WidgetFrame = target as WidgetFrame
                if (!frame.pivotX.isNaN() || !frame.pivotY.isNaN()) {
                    scope.transformOrigin = TransformOrigin(if (frame.pivotX.isNaN()) .5f else frame.pivotX, if (frame.pivotY.isNaN()) .5f else frame.pivotY)
                }
                if (!frame.rotationX.isNaN()) {
                    scope.rotationX = frame.rotationX
                }
                if (!frame.rotationY.isNaN()) {
                    scope.rotationY = frame.rotationY
                }
                if (!frame.rotationZ.isNaN()) {
                    scope.rotationZ = frame.rotationZ
                }
                if (!frame.translationX.isNaN()) {
                    scope.translationX = frame.translationX
                }
                if (!frame.translationY.isNaN()) {
                    scope.translationY = frame.translationY
                }
                if (!frame.translationZ.isNaN()) {
                    scope.shadowElevation = frame.translationZ
                }
                if (!frame.scaleX.isNaN() || !frame.scaleY.isNaN()) {
                    scope.scaleX = if (frame.scaleX.isNaN()) 1f else frame.scaleX
                    scope.scaleY = if (frame.scaleY.isNaN()) 1f else frame.scaleY
                }
                if (!frame.alpha.isNaN()) {
                    scope.alpha = frame.alpha
                }
                return Unit
            }
            6 -> {
                val scope = input as DrawScope
                // Dashes 10 units long with 10-unit gaps, starting at phase 0.
                val pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f)
                val k = target as MotionMeasurer
                // For each widget in k.c.children, the start and end frames are drawn twice: first
                // shifted by 2 in white, then back at the origin in blue, so the white copy shows
                // as an offset outline behind the blue one. The translate by -2 restores the
                // transform; without it every later widget would drift by a further 2.
                for (widget: ConstraintWidget in k.c.children) {
                    val start: WidgetFrame = k.transition.getStart(widget)
                    val end: WidgetFrame = k.transition.getEnd(widget)
                    scope.drawContext.transform.translate(2f, 2f)
                    k.drawFrameDebug(scope, scope.size.width, scope.size.height, start, end, pathEffect, Color.White)
                    scope.drawContext.transform.translate(-2f, -2f)
                    k.drawFrameDebug(scope, scope.size.width, scope.size.height, start, end, pathEffect, Color.Blue)
                }
                return Unit
            }
            // A predicate that is true when the key is not one of the deep link's argument names.
            7 -> {
                val key = input as String
                val k = target as NavDeepLink
                return !k.argumentsNames.contains(key)
            }
            // Kotlin resolves this call to invoke(Throwable?), the more specific overload, which
            // runs tag 8's action. The cast allows null, so normal completion passes through too.
            // Tags 9, 19, 21 to 23 and 25 to 27 forward the same way.
            8 -> {
                invoke(input as Throwable?)
                return Unit
            }
            9 -> {
                invoke(input as Throwable?)
                return Unit
            }
            // The IOException is only checked by the cast; any such exception sets m to true on
            // the captured cache.
            10 -> {
                input as IOException
                val k = target as DiskLruCache
                k.m = true
                return Unit
            }
            // Pops back to the destination's route and launches single-top. A null destination, or
            // a destination without a route, leaves the builder untouched. popUpTo's own options
            // come from SemanticsTextLambda(route, 21).
            12 -> {
                val builder = input as NavOptionsBuilder
                val destination = target as NavDestination?
                if (destination != null) {
                    val route = destination.route
                    if (route != null) {
                        builder.popUpTo(route, SemanticsTextLambda(route, 21))
                        builder.launchSingleTop = true
                    }
                }
                return Unit
            }
            // Wraps the device in a DeviceEvent and passes it to the cutter's processEvent.
            14 -> {
                val device = input as GBDevice
                val k = target as MultipleEventsCutter
                k.processEvent(DeviceEvent(device, 9))
                return Unit
            }
            // toInt truncates a non-integer Number, so 3.9 stores 3 as recentGameCount on the
            // MainStatsViewModel target.
            15 -> {
                val i = (input as Number).toInt()
                val k1: Any? = target
                if (tag != 15) {
                    val random = k1 as ByteChannelSequentialBase
                    random.a(i)
                    return Unit
                }
                val mainStatsViewModel = k1 as MainStatsViewModel
                mainStatsViewModel.recentGameCount = i
                return Unit
            }
            // Keeps the autofill node's bounding box equal to the window bounds of the given
            // layout coordinates.
            16 -> {
                val resultSegment = input as LayoutCoordinates
                val k = target as AutofillNode
                k.boundingBox = resultSegment.boundsInWindow()
                return Unit
            }
            // A predicate that matches records by roundSeq only; no other fields of the two
            // records are compared.
            17 -> {
                val key = input as Record
                val k = target as Record
                return key.roundSeq == k.roundSeq
            }
            // The Boolean is ignored; the permission status is refreshed on every call, granted or
            // not.
            18 -> {
                input as Boolean
                val k = target as MutablePermissionState
                k.refreshPermissionStatus()
                return Unit
            }
            19 -> {
                invoke(input as Throwable?)
                return Unit
            }
            // Installs one ktor plugin. The installed-plugin map is fetched or created on the
            // client's attributes, and the plugin's stored configuration block is looked up by its
            // key, then prepared and installed. The !! throws if the client config holds no block
            // for that key. The plugin is recorded in the map only after install returns, so a
            // failing install leaves it unrecorded.
            20 -> {
                val client = input as HttpClient
                val attributes = client.attributes.computeIfAbsent(PLUGIN_INSTALLED_LIST, PluginKeyMerger.INSTANCE)
                val plugin = target as HttpClientPlugin<Any, Any>
                val pluginConfig = client.config.pluginConfigurations[plugin.key]
                val prepared = plugin.prepare(((pluginConfig)!!) as Function1<Any, Unit>)
                plugin.install(prepared, client)
                attributes.put(plugin.key, prepared)
                return Unit
            }
            21 -> {
                invoke(input as Throwable?)
                return Unit
            }
            22 -> {
                invoke(input as Throwable?)
                return Unit
            }
            23 -> {
                invoke(input as Throwable?)
                return Unit
            }
            // Maps timeouts: when the root cause is a java.net SocketTimeoutException, the cause
            // is wrapped in ktor's SocketTimeoutException carrying the captured request data. Any
            // other cause, and null, is returned unchanged. For example, an IOException wrapping a
            // java.net SocketTimeoutException becomes the ktor exception.
            24 -> {
                val cause = input as Throwable?
                return if (cause?.rootCause is SocketTimeoutException) {
                    io.ktor.client.plugins.SocketTimeoutException(target as HttpRequestData, cause)
                } else {
                    cause
                }
            }
            25 -> {
                invoke(input as Throwable?)
                return Unit
            }
            26 -> {
                invoke(input as Throwable?)
                return Unit
            }
            27 -> {
                invoke(input as Throwable?)
                return Unit
            }
            // toByte keeps only the low 8 bits, so 256 encodes the same as 0. The encoded text is
            // appended to the captured StringBuilder.
            28 -> {
                val byteValue = (input as Number).toByte()
                val k = target as StringBuilder
                k.append(byteValue.percentEncode())
                return Unit
            }
            else -> {
                // Every tag without its own branch lands here, including 11, 13 and values outside
                // 0 to 28. The input must be a Number, is narrowed to Int and is passed to a on
                // the ByteChannelSequentialBase target.
                val intValue = (input as Number).toInt()
                val target = target
                when (tag) {
                    15 -> {
                        val random = target as MainStatsViewModel
                        random.recentGameCount = intValue
                    }
                    else -> {
                        val channel = target as ByteChannelSequentialBase
                        channel.a(intValue)
                    }
                }
                return Unit
            }
        }
    }

    /**
     * A completion handler keyed by the same tag, where a null cause means normal completion and a
     * non-null one means failure or cancellation. Tags without their own branch, such as 27, treat
     * the target as a CompletableDeferred<Unit>.
     */
    fun invoke(cause: Throwable?) {
        when (tag) {
            // Cancels the captured Job whatever the cause, including null.
            8 -> {
                val k = target as Job
                k.cancel()
            }
            // On normal completion, require throws IllegalArgumentException unless future.b is
            // already done. On failure, a CancellationException cancels b with interruption
            // allowed. Any other cause is unwrapped one level, so a RuntimeException wrapping an
            // IOException sets the IOException, while a cause with no inner cause is set as is.
            9 -> {
                if (cause == null) {
                    val future = target as JobListenableFuture<*>
                    require(future.b.isDone)
                    return
                } else {
                    val k = target as JobListenableFuture<*>
                    if (cause is CancellationException) {
                        k.b.cancel(true)
                    } else {
                        k.b.setException(cause.cause ?: cause)
                    }
                    return
                }
            }
            // Only a failure cancels the client's engine; normal completion leaves it running.
            19 -> {
                if (cause != null) {
                    val it = target as HttpClient
                    it.engine.cancel()
                }
            }
            // Closes the engine on every completion, successful or not.
            21 -> {
                val engine: HttpClientEngine = target as HttpClientEngine
                engine.close()
            }
            // A null body is skipped; otherwise it is closed whatever the cause.
            22 -> {
                val responseBody = target as ResponseBody?
                responseBody?.close()
            }
            // Cancels the call on any completion.
            23 -> {
                (target as Call).cancel()
            }
            // The !! throws NullPointerException if no handle was captured.
            25 -> {
                (target as DisposableHandle?)!!.dispose()
            }
            26 -> {
                // The request's executionContext must be a CompletableJob. It is completed
                // normally or exceptionally to match the cause.
                val executionContext: Any = (target as HttpRequestBuilder).executionContext
                val job = executionContext as CompletableJob
                if (cause == null) {
                    job.complete()
                } else {
                    job.completeExceptionally(cause)
                }
            }
            else -> {
                // complete and completeExceptionally return false when the deferred is already
                // finished. That result is ignored, so a second call changes nothing.
                val completableDeferred = target as CompletableDeferred<Unit>
                if (cause == null) {
                    completableDeferred.complete(Unit)
                } else {
                    completableDeferred.completeExceptionally(cause)
                }
            }
        }
    }
}
