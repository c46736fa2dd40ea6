/*
 * Runs one of many one-argument callbacks, chosen by an integer branch. Each branch casts
 * captured, extra and the argument to the types it needs, so whoever builds an instance must pass
 * values of exactly those types. The Function1 invoke handles branches 0 to 26 itself. It hands
 * 27, 28, 29 and any other value to the Throwable overload, which logs for 27, closes write
 * channels for 28 and cancels byte channels otherwise. Return values differ by branch: Unit, a
 * Boolean, a String, a nullable String, a statement result, a resolved typeface, or a dispose
 * handle for a DisposableEffect.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.EditProcessor
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.Visibility
import androidx.constraintlayout.core.state.ConstraintReference
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.room.G_2
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteProgram
import app.device.ui.PopUpToDeviceManager
import app.round.ui.SaveRoundScoresAction
import app.settings.update.SaveDefaultPuttingSetting
import app.statelist.lambdas.PopUpToCourseSelectorLambda
import com.facebook.login.LoginClient
import com.facebook.login.LoginFragment
import com.calvoto.fyardage.App
import com.calvoto.fyardage.ui.navigation.CourseSelectorNav
import com.calvoto.fyardage.ui.navigation.RootNav
import com.calvoto.fyardage.ui.screen.main.config.profile.Gender
import com.calvoto.fyardage.ui.screen.main.device.DeviceType
import com.calvoto.fyardage.viewmodel.DeviceTypeViewModel
import com.calvoto.fyardage.viewmodel.ManualScorecardViewModel
import com.calvoto.fyardage.viewmodel.MibeToViewModel
import com.valtatix.dorravel.serverlib.model.user.UserInfo
import com.google.accompanist.permissions.MutableMultiplePermissionsState
import com.google.accompanist.permissions.MutablePermissionState
import io.ktor.client.plugins.cookies.matches
import io.ktor.client.plugins.logging.HttpClientCallLogger
import io.ktor.http.Cookie
import io.ktor.http.Url
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannel
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import scorecard.PhotoScorecardIndexAction

// One callback class shared by many call sites; branch selects which behaviour runs.
class SwitchLambda(
	private val branch: Int,
	private val captured: Any?,
	private val extra: Any?
) : Lambda<Any?>(1), Function1<Any?, Any?> {

	/**
	 * The Function1 invoke routes branches 27, 28, 29 and every unlisted value here.
	 */
	fun invoke(t: Throwable?): Unit {
		when (branch) {
			28 -> {	val req = captured as ByteWriteChannel
				val cause = extra as ByteWriteChannel
				// Both channels are closed with the same cause, and only when a cause is given.
				if (t != null) { req.close(t); cause.close(t) }
			}
			// The throwable is ignored: the buffered log text is written once, and the request log
			// is closed after it.
			27 -> {
				val logger = captured as HttpClientCallLogger
				val log = extra as StringBuilder
				logger.logRequest(log.toString())
				logger.closeRequestLog()
			}
			else -> {
				// Branch 29 and any unlisted branch end up here and cancel both channels when a
				// cause exists.
				val req = captured as ByteChannel
				val cause = extra as ByteChannel
				if (t != null) { req.cancel(t); cause.cancel(t) }
			}
		}
	}

	override fun invoke(p1: Any?): Any? {
		return when (branch) {
	29 -> {
		invoke(p1 as Throwable?)
		Unit
	}
	28 -> {
		invoke(p1 as Throwable?)
		Unit
	}
	27 -> {
		invoke(p1 as Throwable?)
		Unit
	}
	// Yields true only if the cookie has the captured cookie's name and also matches the URL in
	// extra; a matching name alone is not enough.
	26 -> {
		val cookie = p1 as io.ktor.http.Cookie
		val cap = captured as io.ktor.http.Cookie
		(cookie.name == cap.name && cookie.matches(extra as io.ktor.http.Url))
	}
	25 -> {
		val granted = p1 as Boolean
		val state = captured as MutablePermissionState
		val callback = extra as ((Boolean) -> Unit)
		// Status is refreshed before the callback, so a callback that reads the state sees the new
		// grant.
		state.refreshPermissionStatus()
		callback(granted)
		Unit
	}
	24 -> {
		val result = p1 as Map<String, Boolean>
		val state = captured as MutableMultiplePermissionsState
		val callback = extra as ((Map<String, Boolean>) -> Unit)
		// The result map is applied to the state before the callback runs, in the same order as
		// branch 25.
		state.updatePermissionsStatus(result)
		callback(result)
		Unit
	}
	23 -> {
		// The launcher stays attached while the effect lives and is set back to null on dispose,
		// so a disposed screen keeps no launcher.
		val state = captured as MutableMultiplePermissionsState
		state.launcher = extra as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
		(p1 as DisposableEffectScope).onDispose { state.launcher = null }
	}
	22 -> {
		val value = p1 as String
		val state = extra as MutableState<Boolean>
		// An empty value gives false and no message. A value of 1 to 7 characters gives false plus
		// a string resource from the captured Context. A value of 8 or more characters gives true
		// and null. For example, "abc" has length 3, so the flag becomes false and the message is
		// returned.
		if (value.isEmpty()) {
			state.value = false
			null
		} else if (value.length > 0 && value.length < 8) {
			state.value = false
			(captured as Context).getString(2131821408)
		} else {
			state.value = true
			null
		}
	}
	21 -> {
		val selected = (p1 as Number).toInt()
		// The action runs in a coroutine on the captured scope, and the callback returns Unit
		// without waiting for it.
		val viewModel = extra as MibeToViewModel
		(captured as CoroutineScope).launch {
			PhotoScorecardIndexAction(viewModel, selected)
		}
		Unit
	}
	20 -> {
		// A null seq is ignored. After loading, "TelraDexSeq" is set to null so later reads of
		// that entry see no pending value.
		val seq = p1 as Long?
		if (seq != null) {
			(captured as MibeToViewModel).getNormevelInfo(seq)
			(extra as NavHostController).currentBackStackEntry?.savedStateHandle?.set<Any?>("TelraDexSeq", null)
		}
		Unit
	}
	19 -> {
		// Same flow as branch 20, but the loading goes through ManualScorecardViewModel.
		val seq = p1 as Long?
		if (seq != null) {
			(captured as ManualScorecardViewModel).getNormevelInfo(seq)
			(extra as NavHostController).currentBackStackEntry?.savedStateHandle?.set<Any?>("TelraDexSeq", null)
		}
		Unit
	}
	18 -> {
		// The captured function runs synchronously first. The save then starts on a new
		// Dispatchers.IO scope, which no caller scope can cancel.
		val selectedPlayers = p1 as List<*>
		(captured as () -> Unit)()
		val context = extra as Context
		CoroutineScope(Dispatchers.IO).launch {
			SaveRoundScoresAction(context, selectedPlayers)
		}
		Unit
	}
	17 -> {
		val deviceType = p1 as DeviceType
		val navController = captured as NavHostController
		val deviceTypeViewModel = extra as DeviceTypeViewModel
		// Each device type picks a route. For GBVoiceXl, a non-null speakerOnlyDeviceAddr replaces
		// "{speakerDeviceAddr}" in the RC route; otherwise the plain GBVoiceXL route is used.
		// PopUpToDeviceManager is passed as the options in every case.
		navController.navigate(
			when (deviceType) {
				DeviceType.AimL20 -> { RootNav.ConnectAimL20.route }
				DeviceType.GBWatch -> { RootNav.ConnectGBWatch.route }
				DeviceType.GBVoiceXl -> {
					(deviceTypeViewModel.speakerOnlyDeviceAddr.value as String?)?.let { speakerDeviceAddr ->
						RootNav.ConnectGBVoiceXLRC.route.replace(
							"{speakerDeviceAddr}",
							speakerDeviceAddr
						)
					} ?: kotlin.run { RootNav.ConnectGBVoiceXL.route }
				}
			},
			PopUpToDeviceManager
		)
		Unit
	}
	16 -> {
		// Navigation happens only when the captured country code is non-null. For example, country
		// "US" and state "CA" fill {countryCode} and {stateCode} in the course-list route.
		val state = p1 as String
		(captured as String?)?.let { countryCode ->
			(extra as NavHostController).navigate(
				CourseSelectorNav.CourseListByState.route
					.replace("{countryCode}", countryCode)
					.replace("{stateCode}", state),
				PopUpToCourseSelectorLambda
			)
		}
		Unit
	}
	// Gender is written only if a UserInfo was captured, but the flag in extra is set to true
	// either way.
	15 -> {
		((captured as UserInfo?)?.apply { gender = (p1 as Gender).value })
		(extra as MutableState<Boolean>).value = true
		Unit
	}
	14 -> {
		// As in branch 21, the save is launched on the captured scope and is not awaited.
		val selected = (p1 as Number).toInt()
		val context = extra as Context
		(captured as CoroutineScope).launch {
			SaveDefaultPuttingSetting(context, selected)
		}
		Unit
	}
	13 -> {
		val lifecycle = captured as Lifecycle
		val observer = extra as LifecycleObserver
		// The observer added here is removed when the effect is disposed, so each add has one
		// matching remove.
		lifecycle.addObserver(observer)
		(p1 as DisposableEffectScope).onDispose { lifecycle.removeObserver(observer) }
	}
	12 -> {
		val koinApp = p1 as KoinApplication
		val capApp = captured as App
		val modules = extra as Module
		// The logger, Android context and modules are applied to the Koin application in this
		// order.
		koinApp.androidLogger()
		koinApp.androidContext(capApp)
		koinApp.modules(modules)
		Unit
	}
	11 -> {
		val activityResult = p1 as ActivityResult
		// Only RESULT_OK is forwarded to the login client, together with the login request code.
		// Any other result code, such as a cancel, finishes the activity.
		if (activityResult.resultCode == Activity.RESULT_OK) {
			val newFragment = captured as LoginFragment
			newFragment.loginClient.onActivityResult(
				LoginClient.getLoginRequestCode(),
				activityResult.resultCode,
				activityResult.data
			)
		} else {
			val activity = extra as FragmentActivity
			activity.finish()
		}
		Unit
	}
	10 -> {
		val db = p1 as SupportSQLiteDatabase
		val sql = captured as G_2
		val args = extra as ((SupportSQLiteProgram) -> Any?)
		// Compiles sql.a, binds each element of sql.c by position, then returns whatever the extra
		// function produces from the bound statement.
		val stmt = db.compileStatement(sql.a)
		// Bind arguments by position; SQLite indices start at 1.
		sql.c.forEachIndexed { idx, sqlArg ->
			val pos = idx + 1
			// The value's type picks the bind call. For example, a Long at index 0 is bound with
			// bindLong at position 1.
			when (sqlArg) {
				null -> stmt.bindNull(pos)
				is Long -> stmt.bindLong( pos, sqlArg)
				is Double -> stmt.bindDouble(pos, sqlArg)
				is String -> stmt.bindString( pos, sqlArg)
				is ByteArray -> stmt.bindBlob( pos, sqlArg)
			}
		}
		args(stmt)
	}
	9 -> {
		val remember = captured as State<List<NavBackStackEntry>>
		val navigator = extra as ComposeNavigator
		(p1 as DisposableEffectScope).onDispose {
			// The list is read at dispose time, so entries added after the effect started are also
			// marked complete.
			remember.value.forEach { entry -> navigator.onTransitionComplete(entry) }
		}
	}
	8 -> {
		val controller = captured as NavHostController
		val owner = extra as LifecycleOwner
		// Disposal does nothing, so the lifecycle owner stays set after the effect leaves.
		controller.setLifecycleOwner(owner)
		(p1 as DisposableEffectScope).onDispose { }
	}
	7 -> {
		val scope = p1 as Placeable.PlacementScope
		val measurer = captured as MotionMeasurer
		val size = extra as List<androidx.compose.ui.layout.Measurable>
		measurer.performLayout(scope, size)
		Unit
	}
	6 -> {
		val state = p1 as androidx.constraintlayout.compose.State
		// The reference is looked up in the passed-in state by the captured scope's id.
		val reference = state.constraints((captured as ConstrainScope).id)
		val visibility = extra as Visibility
		reference.visibility(visibility.solverValue)
		// Invisible also sets alpha to 0, on top of the solver visibility value; other
		// visibilities leave alpha unchanged.
		if (visibility == Visibility.Invisible) {
			reference.alpha(0f)
		}
		Unit
	}
	// Looks up the reference for extra's id and hands it to the captured function.
	5 -> {
		((captured as ((ConstraintReference) -> Unit))((p1 as androidx.constraintlayout.compose.State).constraints((extra as ConstrainScope).id)))
		Unit
	}
	4 -> {
		val window = captured as PopupLayout
		val positionProvider = extra as PopupPositionProvider
		// The provider is set before updatePosition, so the new position comes from it; disposal
		// does nothing.
		window.positionProvider = positionProvider
		window.updatePosition()
		(p1 as DisposableEffectScope).onDispose { }
	}
	3 -> {
		val after = p1 as Modifier
		val before = captured as LayoutNode
		val current = extra as Modifier
		// The incoming modifier comes first in the chain, and extra's modifier follows it.
		before.modifier = after.then(current)
		Unit
	}
	2 -> {
		val update = p1 as EditCommand
		// The check is by identity, so only the captured command instance gets " > ". Both
		// prefixes are three characters wide, so log lines stay aligned.
		val prefix = if (captured === update) " > " else "   "
		val newMessage = extra as EditProcessor
		StringBuilder().apply { append(prefix) }.append(newMessage.toStringForLog(update)).toString()
	}
	1 -> {
		val result = p1 as TypefaceResult
		val cache = captured as TypefaceRequestCache
		val request = extra as TypefaceRequest
		// Updates happen under cache.lock, so readers holding that lock see either the old entry
		// or the new one.
		synchronized(cache.lock) {
			val cacheable = result.cacheable
			// A cacheable result is stored in b under its request; a non-cacheable one removes any
			// earlier entry for that request.
			if (cacheable) {
				cache.b[request] = result
			} else {
				cache.b.remove(request)
			}
		}
		Unit
	}
	0 -> {
		val callback = p1 as (TypefaceResult.Immutable) -> Unit
		val resolver = captured as FontFamilyResolverImpl
		val newRequest = extra as TypefaceRequest
		val adapter = resolver.d

		// Tries resolver.d first and falls back to resolver.e only when it returns null. If both
		// give null, an IllegalStateException is thrown; otherwise the first non-null result is
		// returned.
		adapter.resolve(
			newRequest,
			resolver.platformFontLoader,
			callback,
			resolver.createDefaultTypeface,
		)
			?: resolver.e.resolve(
				newRequest,
				resolver.platformFontLoader,
				callback,
				resolver.createDefaultTypeface,
			)
			?: throw IllegalStateException("Could not load font")

	}
	else -> {
		// Unlisted branch values go to the Throwable overload, whose default path needs
		// ByteChannel values in captured and extra.
		invoke(p1 as Throwable?)
		Unit
	}}
}
}
